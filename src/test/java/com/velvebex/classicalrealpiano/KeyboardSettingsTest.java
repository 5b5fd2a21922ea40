package com.velvebex.classicalrealpiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvebex.classicalrealpiano.Activity.Progress_List_Activity;
import com.velvebex.classicalrealpiano.Auto_Play_Song.activity.Piano_Keyboard_Setting_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import engine.HapticFeedback;

@RunWith(RobolectricTestRunner.class)
public class KeyboardSettingsTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        TestMedia.install();
        prefs = prefs();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    // Taps a row of the latest single-choice dialog, then its OK.
    static void choose(int row) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        list.performItemClick(list, row, row);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void vibrationChoiceIsStoredShownAndAppliedAtOnce() {
        Piano_Keyboard_Setting_Activity screen = Robolectric.setupActivity(Piano_Keyboard_Setting_Activity.class);
        screen.findViewById(R.id.vibrationChangebutton).performClick();
        choose(4);
        assertEquals("Strong", prefs.getString("Key_Haptic_Feedback", null));
        assertEquals("Strong", ((TextView) screen.findViewById(R.id.vibrationTextView)).getText().toString());
        assertEquals(255, HapticFeedback.amplitude);
    }

    @Test
    public void resetStoresTheDefaultsTheSongKeyboardReads() {
        Piano_Keyboard_Setting_Activity screen = Robolectric.setupActivity(Piano_Keyboard_Setting_Activity.class);
        ((SeekBar) screen.findViewById(R.id.keySizeSeekBar)).setProgress(80);
        ((SeekBar) screen.findViewById(R.id.volumeSeekBar)).setProgress(30);
        ((SeekBar) screen.findViewById(R.id.speedSeekBar)).setProgress(20);
        screen.findViewById(R.id.highlightFirstNoteCheckBox).performClick();
        screen.findViewById(R.id.noteCounterCheckBox).performClick();
        assertEquals("1.6", prefs.getString("Key_Size", null));
        assertEquals("40", prefs.getString("Play_Along_Speed", null));
        assertTrue(prefs.getBoolean("Highlight_First_Note", false));

        screen.findViewById(R.id.resetButton).performClick();
        assertEquals("1.0", prefs.getString("Key_Size", null));
        assertEquals("100", prefs.getString("Play_Along_Volume", null));
        assertEquals("100", prefs.getString("Play_Along_Speed", null));
        assertFalse(prefs.getBoolean("Highlight_First_Note", true));
        assertTrue(prefs.getBoolean("Note_Counter", false));
        assertTrue(((CheckBox) screen.findViewById(R.id.noteCounterCheckBox)).isChecked());
        assertEquals("Very Light", prefs.getString("Key_Haptic_Feedback", null));
        assertEquals(2, prefs.getInt("Key_Note_Names_Idx", -1));
    }

    @Test
    public void progressListShowsEachTuneWithItsStoredStars() {
        prefs.edit().putInt("song_Canon", 3).putInt("song_Ode to Joy", 1).commit();
        Progress_List_Activity screen = Robolectric.setupActivity(Progress_List_Activity.class);
        ListView list = screen.getListView();
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getCount());
        assertEquals("Canon", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("\u2605\u2605\u2606", ((TextView) list.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
        assertEquals("\u2606\u2606\u2606", ((TextView) list.getChildAt(1).findViewById(android.R.id.text2)).getText().toString());
        screen.findViewById(R.id.back_arrow_view).performClick();
        assertTrue(screen.isFinishing());
    }
}
