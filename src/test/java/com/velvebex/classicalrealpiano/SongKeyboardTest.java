/*
 * Robolectric tests drive the song keyboard screen and the screens it opens: key presses and their
 * labels, tune lists, auto play and play along scoring, recording, picking and playing a song with
 * its seek bar, volume and back navigation. setUp gives every test a fresh media store and the
 * preferences that settings are written into before the activity reads them. Many assertions read
 * static fields of Piano_Song_Keyboard_Activity, such as currentTune, tunePlaying, notesPlayed,
 * songPlayer, songSeekBar and progressThread, instead of the views. Work done on the keyboard's
 * own threads is awaited with await, which keeps draining the main looper so that UI updates
 * posted by those threads run.
 */
package com.velvebex.classicalrealpiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvebex.classicalrealpiano.Activity.Piano_Menu_Activity;
import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;
import com.velvebex.classicalrealpiano.Auto_Play_Song.activity.Activity_All_Instrument_Song;
import com.velvebex.classicalrealpiano.Auto_Play_Song.activity.Piano_Keyboard_Setting_Activity;
import com.velvebex.classicalrealpiano.Auto_Play_Song.activity.Piano_Song_Keyboard_Activity;
import com.velvebex.classicalrealpiano.Song.Song_Pinao_Activity;
import com.velvebex.classicalrealpiano.recording.Activity_Recording_Fragment_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import music.TuneNote;

@RunWith(RobolectricTestRunner.class)
public class SongKeyboardTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Done first, so that every activity a test builds sees the newly registered media
        // provider and the default player duration.
        TestMedia.install();
        // Tests write settings here with commit(), either before keyboard() builds the screen or
        // followed by a pause and resume so the screen reads them again.
        prefs = KeyboardSettingsTest.prefs();
    }

    /**
     * setup() takes the activity through create, start, resume and visible. The controller is
     * returned so a test can drive the lifecycle again later.
     */
    private static ActivityController<Piano_Song_Keyboard_Activity> keyboard() {
        return Robolectric.buildActivity(Piano_Song_Keyboard_Activity.class).setup();
    }

    // Waits for the keyboard's threads, running what they post to the main thread.
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times with a 10 ms sleep, so about 5 s in all. Each round idles the
        // main looper so that runnables posted from background threads run, because the condition
        // often depends on them.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The test fails here if the condition is still false after the last round.
        assertTrue(done.getAsBoolean());
        // One more idle, so work posted just as the condition became true also runs before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private static void press(Piano_Song_Keyboard_Activity screen, int keyId) throws InterruptedException {
        // A press only counts as handled once playedKeys grows, because the note is played off the
        // main thread.
        int before = screen.playedKeys.length();
        // Only an ACTION_DOWN is sent, at (5, 5), which is inside the key's bounds.
        screen.findViewById(keyId).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        await(() -> screen.playedKeys.length() > before);
    }

    // The texts of the key labels on the keyboard.
    private static List<String> labels(Activity screen) {
        List<String> texts = new ArrayList<>();
        ViewGroup keys = screen.findViewById(R.id.notes_layout);
        // Only TextView children are collected, in child order, so an index into the result is a
        // position among the text labels, not among all children.
        for (int i = 0; i < keys.getChildCount(); i++) {
            if (keys.getChildAt(i) instanceof TextView) texts.add(((TextView) keys.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    // Taps the song button and picks the picker's row, which loads that song.
    private static ShadowActivity.IntentForResult pickSong(Piano_Song_Keyboard_Activity screen, int row) {
        // The button starts Song_Pinao_Activity for a result. That intent is taken from the queue
        // and used to build the picker.
        screen.findViewById(R.id.btn_select_files).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        Song_Pinao_Activity picker = Robolectric.buildActivity(Song_Pinao_Activity.class, pick.intent).setup().get();
        ListView songs = picker.findViewById(R.id.song_list_view);
        // A ListView has no child views until it is laid out, so getChildAt(row) would return null
        // without this line.
        songs.layout(0, 0, 480, 800);
        songs.performItemClick(songs.getChildAt(row), row, row);
        // The picker's result intent is delivered back to the keyboard as RESULT_OK under the
        // original request. Idling then runs whatever the keyboard posts while loading the song.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
        return pick;
    }

    /**
     * getNextStartedActivity removes the intent it returns from the queue, so two calls in a row
     * see two successive starts. With nothing started it returns null and this throws.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuOpensTheSongKeyboardAfterTheInterstitialThenAtOnce() {
        Piano_Menu_Activity menu = Robolectric.setupActivity(Piano_Menu_Activity.class);
        // Lets the interstitial load finish, so the first click finds an ad.
        ShadowLooper.idleMainLooper();
        assertNotNull(menu.interstitialAd);
        // The first click uses up the loaded ad, which leaves interstitialAd null, and still opens
        // the keyboard. The second click has no ad and opens the keyboard directly.
        menu.findViewById(R.id.btn_song_keyboard).performClick();
        assertNull(menu.interstitialAd);
        assertEquals(Piano_Song_Keyboard_Activity.class.getName(), next(menu));
        menu.findViewById(R.id.btn_song_keyboard).performClick();
        assertEquals(Piano_Song_Keyboard_Activity.class.getName(), next(menu));
    }

    @Test
    public void keyPlaysItsNoteAndShowsNamesPerSetting() throws Exception {
        // With names setting 3, C4 is shown and recorded as "Do". Each press appends a space, the
        // name and a comma to playedKeys, giving " Do,".
        prefs.edit().putInt("Key_Note_Names_Idx", 3).commit();
        Piano_Song_Keyboard_Activity screen = keyboard().get();
        press(screen, R.id.middle_c);
        assertTrue(shadowOf(screen.soundPlayer.soundPool).wasResourcePlayed(R.raw.key_c4));
        assertEquals(" Do,", screen.playedKeys.toString());
        assertEquals("Do", labels(screen).get(7));
        assertEquals("Sol", labels(screen).get(11));
    }

    @Test
    public void cKeysOnlyLabelsTheFourCs() {
        prefs.edit().putInt("Key_Note_Names_Idx", 0).commit();
        // With setting 0 the notes layout holds exactly four text labels, one on each C.
        assertEquals(Arrays.asList("C3", "C4", "C5", "C6"), labels(keyboard().get()));
    }

    @Test
    public void tuneListListsTheGroupAndAPickLoadsIt() {
        ActivityController<Piano_Song_Keyboard_Activity> controller = keyboard();
        Piano_Song_Keyboard_Activity screen = controller.get();
        // With no pick made yet, the screen starts on Ode to Joy.
        assertEquals("Ode to Joy", ((TextView) screen.findViewById(R.id.songname)).getText().toString());
        screen.findViewById(R.id.choose_tune_button).performClick();
        ListView groups = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // Picks group 7 from the dialog's list. The listener then starts the list activity for
        // that group, which has three songs.
        groups.performItemClick(groups, 7, 7);
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_All_Instrument_Song.class.getName(), intent.getComponent().getClassName());

        Activity_All_Instrument_Song list = Robolectric.buildActivity(Activity_All_Instrument_Song.class, intent).setup().get();
        ListView rows = list.getListView();
        rows.layout(0, 0, 480, 800);
        assertEquals(3, rows.getCount());
        assertEquals("Mary Had a Little Lamb", ((TextView) rows.getChildAt(1).findViewById(R.id.song_title)).getText().toString());
        // Clicking row 1 picks Mary Had a Little Lamb and finishes the list.
        rows.getChildAt(1).performClick();
        assertTrue(list.isFinishing());

        // The lifecycle round trip stands for returning from the finished list. The picked tune
        // reaches the screen through the static currentTune and is shown after the restart. It has
        // 26 notes.
        controller.pause().stop().restart().start().resume();
        assertEquals("Mary Had a Little Lamb", ((TextView) screen.findViewById(R.id.songname)).getText().toString());
        assertEquals("Mary Had a Little Lamb", Piano_Song_Keyboard_Activity.currentTune.title);
        assertEquals(26, Piano_Song_Keyboard_Activity.currentTune.notes.size());
    }

    @Test
    public void autoPlayHighlightsTheNextKeyAndPlaysTheNotesInOrder() throws Exception {
        ActivityController<Piano_Song_Keyboard_Activity> controller = keyboard();
        Piano_Song_Keyboard_Activity screen = controller.get();
        screen.findViewById(R.id.play_tune_button).performClick();
        TextView counter = screen.findViewById(R.id.note_counter);
        // The counter shows "1/30" while the first note is highlighted, and that note is E4, so
        // middle_e is pressed.
        await(() -> "1/30".equals(counter.getText().toString()));
        assertTrue(screen.findViewById(R.id.middle_e).isPressed());
        // A second tap stops auto play before the end. tunePlaying must fall to false before the
        // next run starts.
        screen.findViewById(R.id.play_tune_button).performClick();
        await(() -> !Piano_Song_Keyboard_Activity.tunePlaying);

        // After a pause and resume reads this speed setting, the whole 30-note tune runs to its
        // end within await's limit.
        prefs.edit().putString("Play_Along_Speed", "10000").commit();
        controller.pause().resume();
        screen.findViewById(R.id.play_tune_button).performClick();
        await(() -> !Piano_Song_Keyboard_Activity.tunePlaying);
        assertEquals(30, Piano_Song_Keyboard_Activity.notesPlayed);
        // Auto play builds expectedKeys as it goes, in the same " E4," style as playedKeys.
        assertTrue(screen.expectedKeys.toString().startsWith(" E4, E4, F4, G4, G4, F4, E4, D4, C4, C4, D4, E4, E4, D4, D4,"));
        assertTrue(shadowOf(screen.soundPlayer.soundPool).wasResourcePlayed(R.raw.key_g4));
        // The highlight is cleared once the tune ends.
        assertFalse(screen.findViewById(R.id.middle_e).isPressed());
    }

    @Test
    public void playAlongCountsCorrectPressesAndStoresTheStars() throws Exception {
        prefs.edit().putString("Play_Along_Speed", "10000").commit();
        Piano_Song_Keyboard_Activity screen = keyboard().get();
        // Auto play runs to the end first because it fills expectedKeys, which the presses below
        // are compared with.
        screen.findViewById(R.id.play_tune_button).performClick();
        await(() -> !Piano_Song_Keyboard_Activity.tunePlaying);
        for (TuneNote note : Piano_Song_Keyboard_Activity.currentTune.notes) {
            press(screen, note.keyId);
        }
        // Pressing every note of the tune in order gets the top message, and 4 is stored under
        // "song_" plus the tune title.
        screen.findViewById(R.id.check_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Congratulations. You've improved perfomance. Got 3 stars - outstanding playing.",
                ((TextView) dialog.findViewById(R.id.instructionsText)).getText().toString());
        assertEquals(4, prefs.getInt("song_Ode to Joy", 0));

        // One extra key press makes the same check fail and show the other message.
        press(screen, R.id.bottom_c);
        screen.findViewById(R.id.check_button).performClick();
        assertEquals("Ohhh - its not good perfomance, try agail....", ((TextView) ShadowAlertDialog.getLatestAlertDialog()
                .findViewById(R.id.instructionsText)).getText().toString());
    }

    @Test
    public void recordStartStopSavesIntoTheRecordingDirectoryAndRecordingsOpen() {
        Piano_Song_Keyboard_Activity screen = keyboard().get();
        // The first tap starts a recording and the second stops and saves it.
        screen.findViewById(R.id.record).performClick();
        assertTrue(screen.recording);
        screen.findViewById(R.id.record).performClick();
        assertFalse(screen.recording);
        // The saved file must be a media store row in Piano_Start_Activity.recordingDirectory,
        // named with screen.fileName, whose _data path exists on disk.
        try (Cursor c = screen.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, MediaStore.MediaColumns.RELATIVE_PATH + " = ? and "
                        + MediaStore.MediaColumns.DISPLAY_NAME + " = ?",
                new String[]{Piano_Start_Activity.recordingDirectory, screen.fileName}, null)) {
            assertTrue(c.moveToFirst());
            assertTrue(new java.io.File(c.getString(0)).exists());
        }
        screen.findViewById(R.id.nfiles).performClick();
        assertEquals(Activity_Recording_Fragment_Activity.class.getName(), next(screen));
    }

    @Test
    public void songButtonPicksASongThatPlaysAlongThenSettingsOpenAgain() throws Exception {
        // A 1000 ms song, which matches DEFAULT_DURATION, is added so the picker has a row 0.
        TestMedia.addAudio(RuntimeEnvironment.getApplication(), "Music/", "Tune.mp3", 1000);
        Piano_Song_Keyboard_Activity screen = keyboard().get();
        ShadowActivity.IntentForResult pick = pickSong(screen, 0);
        assertEquals(Song_Pinao_Activity.class.getName(), pick.intent.getComponent().getClassName());
        // The song picker is started with request code 0.
        assertEquals(0, pick.requestCode);
        screen.findViewById(R.id.play).performClick();
        assertTrue(Piano_Song_Keyboard_Activity.songPlayer.isPlaying());
        // The seek bar's maximum is set on the progress thread once playback runs, so it is
        // awaited rather than read at once.
        await(() -> Piano_Song_Keyboard_Activity.songSeekBar.getMax() == TestMedia.DEFAULT_DURATION);

        screen.findViewById(R.id.options_button).performClick();
        assertEquals(Piano_Keyboard_Setting_Activity.class.getName(), next(screen));
        // songPlayer is static and would keep playing after the test, so it is stopped here.
        Piano_Song_Keyboard_Activity.songPlayer.stop();
    }

    @Test
    public void songBarFollowsTheNextSongAfterOneStoppedEarly() throws Exception {
        // The two songs get different durations, 6000 and 4000 ms, so the bar's maximum shows
        // which song it follows.
        TestMedia.addAudio(RuntimeEnvironment.getApplication(), "Music/", "A.mp3", 6000);
        TestMedia.addAudio(RuntimeEnvironment.getApplication(), "Music/", "B.mp3", 4000);
        Piano_Song_Keyboard_Activity screen = keyboard().get();
        pickSong(screen, 0);
        screen.findViewById(R.id.play).performClick();
        await(() -> Piano_Song_Keyboard_Activity.songSeekBar.getMax() == 6000);
        screen.findViewById(R.id.btn_select_files).performClick();
        pickSong(screen, 1);
        screen.findViewById(R.id.play).performClick();
        // After the second song is picked and played, the bar must follow its 4000 ms length
        // instead of staying on the 6000 ms song.
        await(() -> Piano_Song_Keyboard_Activity.songSeekBar.getMax() == 4000);
        Piano_Song_Keyboard_Activity.songPlayer.stop();
    }

    @Test
    public void playAfterStopAsksForASongAndTheSongBarThreadEndsOnInterrupt() throws Exception {
        TestMedia.addAudio(RuntimeEnvironment.getApplication(), "Music/", "Tune.mp3", 1000);
        Piano_Song_Keyboard_Activity screen = keyboard().get();
        pickSong(screen, 0);
        screen.findViewById(R.id.play).performClick();
        assertTrue(Piano_Song_Keyboard_Activity.songPlayer.isPlaying());
        // The progress thread starts asynchronously, so the test waits for it to be alive before
        // taking the reference.
        await(() -> Piano_Song_Keyboard_Activity.progressThread.isAlive());
        // Kept in a local, so the wait below follows this thread even if the static field is set
        // to another one.
        Thread songBar = Piano_Song_Keyboard_Activity.progressThread;
        songBar.interrupt();
        await(() -> !songBar.isAlive());
        // A stopped player needs a new pick before Play can start it.
        screen.findViewById(R.id.btn_select_files).performClick();
        screen.findViewById(R.id.play).performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(Piano_Song_Keyboard_Activity.songPlayer).getState());
        assertEquals("Song not ready or selected!", ShadowToast.getTextOfLatestToast());
    }

    // Keeps the cursor of the latest media query.
    public static class Media extends TestMedia.Provider {
        static Cursor last;

        @Override
        public Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Kept, so a test can check afterwards whether the code that ran the query closed its
            // cursor.
            return last = super.query(uri, projection, selection, args, sortOrder);
        }
    }

    @Test
    public void songListClosesItsQueryAndRateWithoutABrowserKeepsItOpen() {
        // Replaces the provider that install() registered for "media", so the picker's query is
        // recorded in Media.last.
        Robolectric.setupContentProvider(Media.class, "media");
        // With this set, starting an activity that nothing resolves throws. Rate Us then fails for
        // lack of a browser, and the picker must survive that.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Song_Pinao_Activity picker = Robolectric.setupActivity(Song_Pinao_Activity.class);
        // Shows that the picker closes the cursor from its song query.
        assertTrue(Media.last.isClosed());
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.rate_us));
        assertFalse(picker.isFinishing());
    }

    @Test
    public void volumeBarSetsTheStreamAndTheIconMutes() {
        Piano_Song_Keyboard_Activity screen = keyboard().get();
        AudioManager audio = screen.getSystemService(AudioManager.class);
        SeekBar bar = screen.findViewById(R.id.volumeSeekBar);
        // The bar is first moved to 12 so that the move to 7 is a real change, whatever value the
        // bar started at.
        bar.setProgress(12);
        bar.setProgress(7);
        // The bar's progress is applied directly as the music stream volume, and "46" is stored as
        // the play-along volume string.
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("46", prefs.getString("Play_Along_Volume", null));
        // The speaker icon mutes: the stream and the bar both go to 0, and the icon switches to
        // the mute drawable.
        screen.findViewById(R.id.vol).performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0, bar.getProgress());
        assertEquals(R.drawable.ic_volume_mute,
                shadowOf(((ImageView) screen.findViewById(R.id.vol)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void whiteKeysLeaveAGapBetweenThem() {
        // The gap between white keys comes from right padding on each key view.
        assertTrue(keyboard().get().findViewById(R.id.middle_c).getPaddingRight() > 0);
    }

    @Test
    public void backReturnsHome() {
        Piano_Song_Keyboard_Activity screen = keyboard().get();
        // The back arrow finishes the keyboard and starts the home screen, not just the previous
        // screen.
        screen.findViewById(R.id.back_arrow_view).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Piano_Start_Activity.class.getName(), next(screen));
    }
}
