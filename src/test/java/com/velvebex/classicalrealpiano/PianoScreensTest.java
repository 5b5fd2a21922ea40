/*
 * Exercises the home screen's select-type dialog, the piano chooser, the playing screen with its
 * keys, modes and recorder, and the recordings list, all under Robolectric. Keys are pressed by
 * dispatching raw touch events to white-key views. Time passes only when a test idles the paused
 * main looper, so wait fixes note lengths and playback timing exactly. Sounds are checked through
 * the shadow of SoundPlayer.instance.soundPool, saved recordings through
 * RecordingDbHelper.readAll, and messages through the latest toast. recordAndSave is the shared
 * path: start recording, play two notes, stop, type a name into the save dialog and press its
 * positive button.
 */
package com.velvebex.classicalrealpiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvebex.classicalrealpiano.Activity.Choose_Piano_Activity;
import com.velvebex.classicalrealpiano.Activity.PianoPlayScreen;
import com.velvebex.classicalrealpiano.Activity.Piano_Menu_Activity;
import com.velvebex.classicalrealpiano.Activity.Piano_Recorded_Sound_Activity;
import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;

import core.RecordingDbHelper;
import core.RecordingItem;
import core.SoundPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PianoScreensTest {
    @Before
    public void setUp() {
        TestMedia.install();
    }

    private static String next(android.app.Activity activity) {
        // getNextStartedActivity removes the intent it returns, so two calls in a row see two
        // separate launches; with nothing started since the last call it returns null and this
        // throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static PianoPlayScreen piano() {
        // Idles the main looper after setup so work the screen posted while starting has run
        // before keys are looked up.
        PianoPlayScreen piano = Robolectric.setupActivity(PianoPlayScreen.class);
        ShadowLooper.idleMainLooper();
        return piano;
    }

    // White key i of the lower keyboard (0 = C4, 2 = E4).
    private static View whiteKey(PianoPlayScreen piano, int i) {
        // The lower keyboard's first child must be the row of white keys, so i counts white keys
        // only.
        ViewGroup keyboard = piano.findViewById(R.id.keyboard_lower);
        return ((ViewGroup) keyboard.getChildAt(0)).getChildAt(i);
    }

    private static void touch(View key, int action) {
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState, all zero
        // except the action, so the press lands at the key's top-left corner.
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private static void wait(int ms) {
        // Advances the paused main looper's clock by ms and runs every task due in that span;
        // nothing else moves time in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static ShadowSoundPool pool() {
        // Reads the pool of the shared SoundPlayer instance, so plays from every screen in one
        // test are counted together.
        return shadowOf(SoundPlayer.instance.soundPool);
    }

    private static void pickMode(PianoPlayScreen piano, int box) {
        piano.findViewById(R.id.piano_mode).performClick();
        // The mode is chosen by clicking a view with the given id inside the latest dialog, not by
        // tapping a list row.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(box).performClick();
    }

    // Records C4 held 1.2 s, then E4 0.1 s later, stops, and saves under the given name.
    private static PianoPlayScreen recordAndSave(String name) {
        // Timeline: C4 goes down at 0 ms and up at 1200 ms, E4 goes down at 1300 ms and up at 1400
        // ms, then the second record click stops recording and opens the save dialog.
        PianoPlayScreen piano = piano();
        piano.findViewById(R.id.piano_record).performClick();
        touch(whiteKey(piano, 0), MotionEvent.ACTION_DOWN);
        wait(1200);
        touch(whiteKey(piano, 0), MotionEvent.ACTION_UP);
        wait(100);
        touch(whiteKey(piano, 2), MotionEvent.ACTION_DOWN);
        wait(100);
        touch(whiteKey(piano, 2), MotionEvent.ACTION_UP);
        piano.findViewById(R.id.piano_record).performClick();
        // The save dialog's custom view is the EditText itself, reached through the shadow's
        // getView.
        AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(save).getView()).setText(name);
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets work posted by Save finish before callers read the database.
        ShadowLooper.idleMainLooper();
        return piano;
    }

    private static RecordingItem[] rows() {
        // A new helper on each call reads the table as it stands at that moment.
        return new RecordingDbHelper(RuntimeEnvironment.getApplication()).readAll();
    }

    private static Dialog selectType(Piano_Start_Activity home) {
        home.findViewById(R.id.btn_piano).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once if the click showed no dialog.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void pianoButtonShowsTheSelectTypeDialogThatCancelAndTheCloseIconDismiss() {
        Piano_Start_Activity home = Robolectric.setupActivity(Piano_Start_Activity.class);
        Dialog dialog = selectType(home);
        // pendingAction is expected to be 1 once the piano button has opened the dialog.
        assertEquals(1, home.pendingAction);
        dialog.findViewById(R.id.txt_cancel_dialog).performClick();
        assertFalse(dialog.isShowing());
        // A fresh dialog is opened so both the cancel text and the cancle icon are each shown to
        // dismiss it.
        dialog = selectType(home);
        dialog.findViewById(R.id.cancle).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void selectTypeImagesOpenTheChooserAndThePianoMenu() {
        Piano_Start_Activity home = Robolectric.setupActivity(Piano_Start_Activity.class);
        Dialog dialog = selectType(home);
        dialog.findViewById(R.id.cutimage).performClick();
        assertEquals(Choose_Piano_Activity.class.getName(), next(home));
        dialog.findViewById(R.id.cropimage).performClick();
        assertEquals(Piano_Menu_Activity.class.getName(), next(home));
    }

    @Test
    public void chooserPlayOpensThePianoAndRecordsOpensTheRecordingsAfterTheAd() {
        Choose_Piano_Activity chooser = Robolectric.setupActivity(Choose_Piano_Activity.class);
        ShadowLooper.idleMainLooper();
        chooser.findViewById(R.id.choose_play).performClick();
        // Play opens the piano directly; records opens the recordings list and leaves
        // interstitialAd null.
        assertEquals(PianoPlayScreen.class.getName(), next(chooser));
        chooser.findViewById(R.id.choose_records).performClick();
        assertEquals(Piano_Recorded_Sound_Activity.class.getName(), next(chooser));
        assertNull(chooser.interstitialAd);
    }

    @Test
    public void aKeyPlaysItsNoteAtTheVolumeBarsVolume() {
        PianoPlayScreen piano = piano();
        touch(whiteKey(piano, 2), MotionEvent.ACTION_DOWN);
        // White key 2, E4, must trigger piano_05 and not piano_01.
        assertTrue(pool().wasResourcePlayed(R.raw.piano_05));
        assertFalse(pool().wasResourcePlayed(R.raw.piano_01));
        ((SeekBar) piano.findViewById(R.id.piano_volume)).setProgress(40);
        // Volume bar progress 40 is expected to reach the pool as a left volume of 0.4.
        touch(whiteKey(piano, 0), MotionEvent.ACTION_DOWN);
        assertEquals(0.4f, pool().getResourcePlaybacks(R.raw.piano_01).get(0).leftVolume, 0.001f);
    }

    @Test
    public void modeDialogSwitchesToTheStringSetAfterTheAdAndToTwoKeyboards() {
        PianoPlayScreen piano = piano();
        pickMode(piano, R.id.mode_strings);
        // interstitialAd is null once the mode change has gone through.
        assertNull(piano.interstitialAd);
        touch(whiteKey(piano, 0), MotionEvent.ACTION_DOWN);
        assertTrue(pool().wasResourcePlayed(R.raw.string_01));
        assertFalse(pool().wasResourcePlayed(R.raw.piano_01));

        // The upper keyboard stays hidden until two-keyboards mode is picked, and the mode dialog
        // is closed after that pick.
        assertEquals(View.GONE, piano.findViewById(R.id.keyboard_upper).getVisibility());
        pickMode(piano, R.id.mode_two_keyboards);
        assertEquals(View.VISIBLE, piano.findViewById(R.id.keyboard_upper).getVisibility());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void recordPlayStopAndSaveWritesTheRowAndTheNotesFile() {
        recordAndSave("tune");
        RecordingItem[] rows = rows();
        assertEquals(1, rows.length);
        assertEquals("tune", rows[0].name);
        // Both halves of a save must happen: a row under the typed name and a non-empty notes file
        // at the row's path.
        assertTrue(new File(rows[0].path).length() > 0);
    }

    @Test
    public void savingWithAnEmptyNameShowsTheErrorAndSavesNothing() {
        // A name made of one space counts as empty.
        recordAndSave(" ");
        assertEquals("File Name Can Not Be Empty", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows().length);
    }

    @Test
    public void savingUnderATakenNameSaysSoAndKeepsTheDialogOpenForAnotherName() {
        recordAndSave("tune");
        // The second save under the same name is refused: the toast names the clash, only the
        // first row exists, and the dialog stays open so another name can be typed without
        // recording again.
        recordAndSave("tune");
        assertEquals("File Name Already Exists", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows().length);
        AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(save.isShowing());
        ((EditText) shadowOf(save).getView()).setText("tune 2");
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(save.isShowing());
        assertEquals(2, rows().length);
    }

    @Test
    public void backThenATakenNameKeepsThePianoOpenUntilAnotherNameSavesTheNotes() {
        recordAndSave("tune");
        PianoPlayScreen piano = piano();
        piano.findViewById(R.id.piano_record).performClick();
        touch(whiteKey(piano, 0), MotionEvent.ACTION_DOWN);
        // Back with unsaved notes opens the save dialog instead of leaving. A taken name keeps the
        // piano open, and only a successful save under a new name finishes it.
        piano.onBackPressed();
        AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(save).getView()).setText("tune");
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("File Name Already Exists", ShadowToast.getTextOfLatestToast());
        assertFalse(piano.isFinishing());
        ((EditText) shadowOf(save).getView()).setText("tune 2");
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(2, rows().length);
        assertTrue(piano.isFinishing());
    }

    @Test
    public void aSaveThatCannotWriteItsFileAddsNoRowAndKeepsTheNotesAndTheDialog() {
        PianoPlayScreen piano = piano();
        piano.findViewById(R.id.piano_record).performClick();
        touch(whiteKey(piano, 0), MotionEvent.ACTION_DOWN);
        piano.findViewById(R.id.piano_record).performClick();
        // File.delete removes only an empty directory, so the assertion below also shows nothing
        // was written into recordings before Save; getDir creates the folder if it is absent.
        AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
        // The recordings folder is gone when Save is pressed.
        assertTrue(piano.getDir("recordings", android.content.Context.MODE_PRIVATE).delete());
        ((EditText) shadowOf(save).getView()).setText("tune");
        // The failed write must add no row, keep recordedNotes so nothing is lost, and leave the
        // dialog open for another try.
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("File Could Not Be Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows().length);
        assertFalse(piano.recordedNotes.isEmpty());
        assertTrue(save.isShowing());
    }

    @Test
    public void recordingsListPlaysTheSavedNotesInOrderWithTheClockAndDeletesAfterConfirm() {
        recordAndSave("tune");
        Piano_Recorded_Sound_Activity screen = Robolectric.setupActivity(Piano_Recorded_Sound_Activity.class);
        ListView list = screen.findViewById(R.id.recordinglistView);
        // populateItems makes the list create its row views without a real layout pass.
        shadowOf(list).populateItems();
        View row = list.getChildAt(0);
        assertEquals("tune", ((TextView) row.findViewById(R.id.record_title)).getText().toString());

        // Running the task's background work directly on the caller lets playback be driven by the
        // main-looper clock alone.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        row.findViewById(R.id.record_play).performClick();
        ShadowLooper.idleMainLooper();
        TextView clock = screen.findViewById(R.id.timeView1);
        // Playback follows the recorded gaps: C4 plays at once, at 1100 ms E4 has not played and
        // the clock reads 00:01, by 1300 ms E4 has played, and by 1500 ms the clock is back at
        // 00:00 and the row shows the play icon again.
        assertTrue(pool().wasResourcePlayed(R.raw.piano_01));
        wait(1100);
        assertFalse(pool().wasResourcePlayed(R.raw.piano_05));
        assertEquals("00:01", clock.getText().toString());
        wait(200);
        assertTrue(pool().wasResourcePlayed(R.raw.piano_05));
        wait(200);
        assertEquals("00:00", clock.getText().toString());
        assertEquals(R.drawable.ic_play,
                shadowOf(((ImageView) row.findViewById(R.id.record_play)).getDrawable()).getCreatedFromResId());

        // Delete needs the confirm dialog's positive button; afterwards both the table and the
        // list adapter must be empty.
        row.findViewById(R.id.record_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, rows().length);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void backLeavesTheChooserForHomeAndThePianoAfterSavingItsNotes() {
        Choose_Piano_Activity chooser = Robolectric.setupActivity(Choose_Piano_Activity.class);
        // Back on the chooser finishes it. Back on a piano with recorded notes keeps it open
        // behind the save dialog until the notes are saved.
        chooser.onBackPressed();
        assertTrue(chooser.isFinishing());
        PianoPlayScreen piano = piano();
        piano.findViewById(R.id.piano_record).performClick();
        touch(whiteKey(piano, 0), MotionEvent.ACTION_DOWN);
        piano.onBackPressed();
        assertFalse(piano.isFinishing());
        AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(save).getView()).setText("last");
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("last", rows()[0].name);
        assertTrue(piano.isFinishing());
    }
}
