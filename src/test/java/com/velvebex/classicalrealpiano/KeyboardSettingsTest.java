/*
 * Drives the song keyboard's settings screen under Robolectric and checks that its choices reach
 * the default shared preferences and the static fields Piano_Song_Keyboard_Activity reads when it
 * comes back to the front. Helpers move seek bars, click check boxes, tap rows in the latest
 * AlertDialog and search a dialog's view tree for the colour picker. Each dialog helper presses OK
 * and then idles the main looper, so work posted by the click has run before anything is asserted.
 * Other tests cover reset, a rate button whose intent nothing handles, dialogs confirmed without a
 * tap, and the progress list's star rows.
 */
package com.velvebex.classicalrealpiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.velvebex.classicalrealpiano.Activity.Progress_List_Activity;
import com.velvebex.classicalrealpiano.Auto_Play_Song.activity.Piano_Keyboard_Setting_Activity;
import com.velvebex.classicalrealpiano.Auto_Play_Song.activity.Piano_Song_Keyboard_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import engine.HapticFeedback;

@RunWith(RobolectricTestRunner.class)
public class KeyboardSettingsTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        TestMedia.install();
        // Fetched once per test from the Robolectric application, the same store the screens under
        // test use through the default preferences.
        prefs = prefs();
    }

    /**
     * Shared with other tests in the package; it always returns the default preferences of the
     * current Robolectric application.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static SeekBar bar(Activity screen, int id) {
        return screen.findViewById(id);
    }

    // Moves the three seek bars, then clicks the given check boxes.
    static void set(Activity screen, int keySize, int volume, int speed, int... boxes) {
        bar(screen, R.id.keySizeSeekBar).setProgress(keySize);
        bar(screen, R.id.volumeSeekBar).setProgress(volume);
        bar(screen, R.id.speedSeekBar).setProgress(speed);
        for (int box : boxes) {
            screen.findViewById(box).performClick();
        }
    }

    // Taps a row of the latest single-choice dialog, then its OK.
    static void choose(int row) {
        // Uses whichever AlertDialog was shown last, so the caller must open the right dialog just
        // before; performItemClick with position and id both equal to row marks that row as the
        // choice.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        list.performItemClick(list, row, row);
        ok(dialog);
    }

    private static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the positive click posted to the main looper before the caller goes on to
        // assert.
        ShadowLooper.idleMainLooper();
    }

    // Opens the screen's colour picker, taps its fifth swatch and OK; returns the colour the screen shows.
    static int pickColour(Activity screen) {
        screen.findViewById(R.id.textcolorbtn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The picker is found by walking the dialog's whole view tree from its decor view; a null
        // result here throws before any swatch is tapped.
        picker(dialog.getWindow().getDecorView()).getChildAt(4).performClick();
        ok(dialog);
        // The screen must show the chosen colour as a ColorDrawable background on textcolorimg;
        // the cast fails for any other kind of drawable.
        return ((ColorDrawable) screen.findViewById(R.id.textcolorimg).getBackground()).getColor();
    }

    // The text colour of the keyboard's first key label (a white key's).
    static int labelColour(Activity keyboard) {
        ViewGroup keys = keyboard.findViewById(R.id.notes_layout);
        // Scans notes_layout from index 0 and returns the first TextView, skipping other child
        // types; the loop has no upper bound, so the layout must hold at least one TextView.
        for (int i = 0; ; i++) {
            if (keys.getChildAt(i) instanceof TextView) {
                return ((TextView) keys.getChildAt(i)).getCurrentTextColor();
            }
        }
    }

    private static ColorPickerView picker(View view) {
        // Depth-first search: the view itself first, then each child in order, returning the first
        // ColorPickerView found, or null when the subtree has none. A view that is not a ViewGroup
        // fails the loop condition at once.
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ColorPickerView found = picker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void settingsChangedFromTheSongKeyboardAreAppliedOnReturn() {
        // Robolectric only records started activities, so the settings screen is built by hand
        // from the captured intent while the keyboard is paused and stopped, as it would be behind
        // another screen.
        ActivityController<Piano_Song_Keyboard_Activity> keyboard =
                Robolectric.buildActivity(Piano_Song_Keyboard_Activity.class).setup();
        keyboard.get().findViewById(R.id.options_button).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(keyboard.get()).getNextStartedActivity();
        assertEquals(Piano_Keyboard_Setting_Activity.class.getName(), intent.getComponent().getClassName());
        keyboard.pause().stop();

        // Key size 75 is expected back as a scale of 1.5, speed 60 as 120 and volume 40 unchanged;
        // both clicked boxes are expected to read false on return.
        Piano_Keyboard_Setting_Activity screen = Robolectric.buildActivity(Piano_Keyboard_Setting_Activity.class, intent).setup().get();
        set(screen, 75, 40, 60, R.id.highlightAllNotesCheckBox, R.id.autoscrollCheckBox);
        // Row 3 of the note-name dialog, row 2 of the theme dialog and row 4 of the vibration
        // dialog must come back as noteNameIdx 3, keyTheme 2 and hapticLevel "Strong".
        screen.findViewById(R.id.noteNamesChangebutton).performClick();
        choose(3);
        screen.findViewById(R.id.themebtn).performClick();
        choose(2);
        int colour = pickColour(screen);
        screen.findViewById(R.id.vibrationChangebutton).performClick();
        choose(4);
        assertEquals("Strong", ((TextView) screen.findViewById(R.id.vibrationTextView)).getText().toString());
        // The vibration choice sets HapticFeedback.amplitude at once, before the screen is closed.
        assertEquals(255, HapticFeedback.amplitude);
        screen.findViewById(R.id.back_arrow_view).performClick();
        assertTrue(screen.isFinishing());

        // restart and resume replay onRestart, onStart and onResume. The last check reads a real
        // key label, so the colour must reach the drawn keyboard and not only the static field.
        keyboard.restart().resume();
        assertEquals(1.5f, Piano_Song_Keyboard_Activity.keySizeScale, 0f);
        assertEquals(40, Piano_Song_Keyboard_Activity.playAlongVolume);
        assertEquals(120, Piano_Song_Keyboard_Activity.playAlongSpeed);
        assertEquals(3, Piano_Song_Keyboard_Activity.noteNameIdx);
        assertEquals(2, Piano_Song_Keyboard_Activity.keyTheme);
        assertEquals(colour, Piano_Song_Keyboard_Activity.noteNameTextColor);
        assertEquals("Strong", Piano_Song_Keyboard_Activity.hapticLevel);
        assertFalse(Piano_Song_Keyboard_Activity.highlightAllNotes);
        assertFalse(Piano_Song_Keyboard_Activity.autoScroll);
        assertEquals(colour, labelColour(keyboard.get()));
    }

    @Test
    public void resetStoresTheDefaultsTheSongKeyboardReads() {
        Piano_Keyboard_Setting_Activity screen = Robolectric.setupActivity(Piano_Keyboard_Setting_Activity.class);
        set(screen, 80, 30, 20, R.id.highlightFirstNoteCheckBox, R.id.noteCounterCheckBox);
        // Preferences are checked right after the bars move, with no save step: key size 80 is
        // stored as the string "1.6" and speed 20 as "40".
        assertEquals("1.6", prefs.getString("Key_Size", null));
        assertEquals("40", prefs.getString("Play_Along_Speed", null));
        assertTrue(prefs.getBoolean("Highlight_First_Note", false));

        // Reset overwrites the stored values: key size, volume and speed return as strings, the
        // highlight flag is cleared while the note counter flag and its box end up set, and the
        // haptic and note-name defaults are written as well.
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
    public void rateWithoutABrowserKeepsTheScreenOpen() {
        // With checkActivities on, Robolectric throws from startActivity when no activity resolves
        // the intent, so this click exercises the screen's handling of that failure; the screen
        // must not finish.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Piano_Keyboard_Setting_Activity screen = Robolectric.setupActivity(Piano_Keyboard_Setting_Activity.class);
        screen.findViewById(R.id.rateapp).performClick();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void okWithoutATapKeepsTheShownVibrationNoteNamesAndColour() {
        Piano_Keyboard_Setting_Activity screen = Robolectric.setupActivity(Piano_Keyboard_Setting_Activity.class);
        screen.findViewById(R.id.themebtn).performClick();
        AlertDialog theme = ShadowAlertDialog.getLatestAlertDialog();
        // Row 6 is tapped and the dialog is then closed with the negative button, before the
        // vibration dialog is opened and confirmed with no row tapped in it.
        theme.getListView().performItemClick(theme.getListView(), 6, 6);
        theme.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        screen.findViewById(R.id.vibrationChangebutton).performClick();
        ok(ShadowAlertDialog.getLatestAlertDialog());
        // OK with no tap must store the level the dialog opened with.
        assertEquals("Very Light", prefs.getString("Key_Haptic_Feedback", null));

        screen.findViewById(R.id.noteNamesChangebutton).performClick();
        // The note-name dialog opens with row 2 already checked, and OK keeps 2.
        assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
        ok(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, prefs.getInt("Key_Note_Names_Idx", -1));

        screen.findViewById(R.id.textcolorbtn).performClick();
        ok(ShadowAlertDialog.getLatestAlertDialog());
        // OK in the colour dialog without touching a swatch must store the colour it opened on.
        assertEquals(0xff444444, prefs.getInt("Key_Note_Names_Textcolor", 0));
    }

    @Test
    public void progressListShowsEveryTuneWithItsStoredStars() {
        // Only Für Elise gets a value, under its title with the song_ prefix; commit writes
        // synchronously, so the value is in place before the screen is set up.
        prefs.edit().putInt("song_Für Elise", 3).commit();
        Progress_List_Activity screen = Robolectric.setupActivity(Progress_List_Activity.class);
        ListView list = screen.getListView();
        // Laying the list out at a fixed size makes it create row views, so getChildAt has
        // children to inspect.
        list.layout(0, 0, 480, 1600);
        assertEquals(8, list.getCount());
        assertEquals("Ode to Joy", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        // A tune with no stored value shows three hollow stars, and the stored 3 for Für Elise is
        // expected as two filled stars and one hollow star.
        assertEquals("\u2606\u2606\u2606", ((TextView) list.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
        assertEquals("Für Elise", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("\u2605\u2605\u2606", ((TextView) list.getChildAt(1).findViewById(android.R.id.text2)).getText().toString());
        screen.findViewById(R.id.back_arrow_view).performClick();
        assertTrue(screen.isFinishing());
    }
}
