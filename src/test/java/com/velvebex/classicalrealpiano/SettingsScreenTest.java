/*
 * Robolectric tests for the settings screen and for how its choices reach the rest of the app. The
 * dialog, seek bar and colour helpers come from KeyboardSettingsTest, and prefs is the preferences
 * store the screen writes to, fetched after TestMedia is installed. Tests click buttons and answer
 * dialogs. They then check the stored values, the labels on the screen, and the static fields the
 * song keyboard fills when it is created.
 */
package com.velvebex.classicalrealpiano;

import static com.velvebex.classicalrealpiano.KeyboardSettingsTest.bar;
import static com.velvebex.classicalrealpiano.KeyboardSettingsTest.choose;
import static com.velvebex.classicalrealpiano.KeyboardSettingsTest.labelColour;
import static com.velvebex.classicalrealpiano.KeyboardSettingsTest.pickColour;
import static com.velvebex.classicalrealpiano.KeyboardSettingsTest.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velvebex.classicalrealpiano.Activity.Progress_List_Activity;
import com.velvebex.classicalrealpiano.Activity.Settings_Activity;
import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;
import com.velvebex.classicalrealpiano.Auto_Play_Song.activity.Piano_Song_Keyboard_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        TestMedia.install();
        // Assertions read prefs right after clicks, so this must be the store the screen writes.
        // Values committed here before setupActivity are what the screen shows when it is created.
        prefs = KeyboardSettingsTest.prefs();
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsButtonOpensSettingsAfterTheLoadedAdThenDirectly() {
        Piano_Start_Activity home = Robolectric.setupActivity(Piano_Start_Activity.class);
        // Idling the looper runs the work posted during setup, after which an interstitial must be
        // present.
        ShadowLooper.idleMainLooper();
        assertNotNull(home.interstitialAd);
        // The first click goes through the loaded ad, still opens settings and clears the ad
        // field. The second click, with no ad left, opens settings directly.
        home.findViewById(R.id.btn_settings).performClick();
        assertEquals(Settings_Activity.class.getName(), next(home));
        assertNull(home.interstitialAd);
        home.findViewById(R.id.btn_settings).performClick();
        assertEquals(Settings_Activity.class.getName(), next(home));
    }

    @Test
    public void noteNamesThemeAndTextColourPickersStoreAndShowTheChoice() {
        Settings_Activity screen = Robolectric.setupActivity(Settings_Activity.class);
        screen.findViewById(R.id.noteNamesChangebutton).performClick();
        // choose answers the open dialog with a list row. Row 3 is stored under NOTE_NAMES_IDX and
        // the label shows noteNames[3]. The theme works the same way with row 5 and themeNames.
        choose(3);
        assertEquals(3, prefs.getInt(Settings_Activity.NOTE_NAMES_IDX, -1));
        assertEquals(Piano_Start_Activity.noteNames[3], text(screen, R.id.noteNamesTextView));

        screen.findViewById(R.id.themebtn).performClick();
        choose(5);
        assertEquals(5, prefs.getInt(Settings_Activity.THEME_ID, -1));
        assertEquals(Piano_Start_Activity.themeNames[5], text(screen, R.id.themetext));

        // pickColour returns the colour shown after picking. It must differ from the default
        // 0xff444444, so the stored value proves a change was written.
        int shown = pickColour(screen);
        assertNotEquals(0xff444444, shown);
        assertEquals(shown, prefs.getInt(Settings_Activity.NOTE_NAME_TEXTCOLOR, 0));
    }

    @Test
    public void okWithoutATapKeepsTheCheckedNoteNamesAndColour() {
        Settings_Activity screen = Robolectric.setupActivity(Settings_Activity.class);
        screen.findViewById(R.id.themebtn).performClick();
        AlertDialog theme = ShadowAlertDialog.getLatestAlertDialog();
        // The theme dialog gets a row tap and is then dismissed with its negative button. After
        // that the note-names dialog is confirmed with OK, without any tap.
        theme.getListView().performItemClick(theme.getListView(), 6, 6);
        theme.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        screen.findViewById(R.id.noteNamesChangebutton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work the OK button posts. With no tap, the checked row stays the default
        // index 2, so 2 is stored and noteNames[2] is shown. The colour dialog likewise keeps
        // 0xff444444.
        ShadowLooper.idleMainLooper();
        assertEquals(2, prefs.getInt(Settings_Activity.NOTE_NAMES_IDX, -1));
        assertEquals(Piano_Start_Activity.noteNames[2], text(screen, R.id.noteNamesTextView));

        screen.findViewById(R.id.textcolorbtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0xff444444, prefs.getInt(Settings_Activity.NOTE_NAME_TEXTCOLOR, 0));
    }

    @Test
    public void seekBarsAndSwitchesStoreTheirValuesUnderTheSongKeyboardsKeys() {
        Settings_Activity screen = Robolectric.setupActivity(Settings_Activity.class);
        set(screen, 75, 5, 60, R.id.highlightAllNotesCheckBox, R.id.autoscrollCheckBox);
        // set feeds progress 75, 5 and 60 to the key size, volume and speed bars, along with the
        // two switch ids, and both switches end off. Key size is progress over 50, so 75 gives 1.5
        // and 150%. Speed is progress times two, so 60 gives 120. A volume of 5 is stored as 10.
        assertEquals("1.5", prefs.getString("Key_Size", null));
        assertEquals("150%", text(screen, R.id.keySizePercentage));
        assertEquals("10", prefs.getString("Play_Along_Volume", null));
        assertEquals("120", prefs.getString("Play_Along_Speed", null));
        assertFalse(prefs.getBoolean("Highlight_All_Notes", true));
        assertFalse(prefs.getBoolean("Autoscroll", true));
    }

    @Test
    public void storedValuesAreShownAndResetRestoresTheDefaults() {
        // commit writes synchronously, so the screen created next reads these values rather than
        // the defaults.
        prefs.edit().putString("Key_Size", "1.5").putString("Play_Along_Volume", "40").putString("Play_Along_Speed", "150")
                .putBoolean("Highlight_All_Notes", false).putBoolean("Autoscroll", false)
                .putInt(Settings_Activity.NOTE_NAMES_IDX, 4).commit();
        Settings_Activity screen = Robolectric.setupActivity(Settings_Activity.class);
        // The stored values map back to bar positions: key size 1.5 gives 75, volume 40 stays 40,
        // and speed 150 gives 75, half the stored value.
        assertEquals(75, bar(screen, R.id.keySizeSeekBar).getProgress());
        assertEquals(40, bar(screen, R.id.volumeSeekBar).getProgress());
        assertEquals(75, bar(screen, R.id.speedSeekBar).getProgress());
        assertFalse(((CheckBox) screen.findViewById(R.id.autoscrollCheckBox)).isChecked());

        // Reset writes every default back: key size 1.0, volume and speed 100, both switches on,
        // MEDIUM haptics, colour 0xff444444 and note names index 2. It also refreshes the
        // note-names label.
        screen.findViewById(R.id.resetButton).performClick();
        assertEquals("1.0", prefs.getString("Key_Size", null));
        assertEquals("100", prefs.getString("Play_Along_Volume", null));
        assertEquals("100", prefs.getString("Play_Along_Speed", null));
        assertTrue(prefs.getBoolean("Highlight_All_Notes", false));
        assertTrue(prefs.getBoolean("Autoscroll", false));
        assertEquals("MEDIUM", prefs.getString("Key_Haptic_Feedback", null));
        assertEquals(0xff444444, prefs.getInt(Settings_Activity.NOTE_NAME_TEXTCOLOR, 0));
        assertEquals(2, prefs.getInt(Settings_Activity.NOTE_NAMES_IDX, -1));
        assertEquals(Piano_Start_Activity.noteNames[2], text(screen, R.id.noteNamesTextView));
    }

    @Test
    public void valuesSetHereAreWhatTheSongKeyboardApplies() {
        Settings_Activity screen = Robolectric.setupActivity(Settings_Activity.class);
        set(screen, 25, 70, 40, R.id.highlightAllNotesCheckBox, R.id.autoscrollCheckBox);
        // Progress 25, 70 and 40 must reach the keyboard as scale 0.5 (25 over 50), volume 70 and
        // speed 80 (40 times two), with both switches off.
        int colour = pickColour(screen);
        // The keyboard is created after the settings are written and reads them into static
        // fields. The checks therefore read the class rather than the instance, except for the
        // label colour.
        Piano_Song_Keyboard_Activity keyboard = Robolectric.setupActivity(Piano_Song_Keyboard_Activity.class);
        assertEquals(0.5f, Piano_Song_Keyboard_Activity.keySizeScale, 0f);
        assertEquals(70, Piano_Song_Keyboard_Activity.playAlongVolume);
        assertEquals(80, Piano_Song_Keyboard_Activity.playAlongSpeed);
        assertFalse(Piano_Song_Keyboard_Activity.highlightAllNotes);
        assertFalse(Piano_Song_Keyboard_Activity.autoScroll);
        assertEquals(colour, labelColour(keyboard));
    }

    @Test
    public void progressButtonOpensTheProgressList() {
        Settings_Activity screen = Robolectric.setupActivity(Settings_Activity.class);
        // The progress button must start Progress_List_Activity.
        screen.findViewById(R.id.progressbtn).performClick();
        assertEquals(Progress_List_Activity.class.getName(), next(screen));
    }

    @Test
    public void shareAndRateSendTheirIntents() {
        Settings_Activity screen = Robolectric.setupActivity(Settings_Activity.class);
        screen.findViewById(R.id.shareapp).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share text must carry this app's details id. Rate must open exactly the store page for
        // the same package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.velvebex.classicalrealpiano"));
        screen.findViewById(R.id.rateapp).performClick();
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.velvebex.classicalrealpiano", rate.getDataString());
    }

    @Test
    public void backAndHomeReturnHome() {
        Settings_Activity screen = Robolectric.setupActivity(Settings_Activity.class);
        // Home starts the start activity, while the back arrow finishes this screen instead of
        // starting anything.
        screen.findViewById(R.id.home).performClick();
        assertEquals(Piano_Start_Activity.class.getName(), next(screen));
        screen.findViewById(R.id.back_arrow_view).performClick();
        assertTrue(screen.isFinishing());
    }
}
