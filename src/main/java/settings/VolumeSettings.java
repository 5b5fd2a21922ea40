/*
 * The percent is stored as a string and parsed here, so a stored value that is not a number makes
 * parseInt throw NumberFormatException.
 */
package settings;

import android.content.Context;
import android.preference.PreferenceManager;

/** The play-along volume percent that the settings screen stores (100 when unset). */
public class VolumeSettings {
    public static int getVolume(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("Key_Play_Along_Volume", "100"));
    }
}
