/*
 * Plain static fields with no access control, read and written directly by the screens and list
 * listeners across the app.
 */
package config;

import android.net.Uri;

/**
 * State the screens share: the row picked in a list, the players' seek choices, and a few
 * flags.
 */
public class AppConstants {
    // Row chosen in the last single-choice dialog.
    public static int selectedIndex;
    public static boolean listExpanded;
    public static String selectedTitle;
    public static Uri selectedUri;
    public static String currentTitle;
    public static Uri currentUri;
    /**
     * Each of these four flags is raised by one list's row icon listener, in this order: piano
     * keyboard, drum, piano song and xylophone.
     */
    public static boolean useSelectedUri;
    public static boolean hasSelectedUri;
    public static boolean playSelectedUri;
    public static boolean songSelected;
    public static int seekOptionIndex;
    public static int forwardSelection;
    public static int forwardOption;
    public static int xylophoneSeekOption;
    /**
     * Boxed, so it starts as FALSE rather than null and unboxing it cannot throw.
     */
    public static Boolean isMuted = Boolean.FALSE;
    public static boolean showBackAd;
    public static boolean stateFlag;
    public static boolean recordedSoundOpen;
    public static boolean progressListOpen;
}
