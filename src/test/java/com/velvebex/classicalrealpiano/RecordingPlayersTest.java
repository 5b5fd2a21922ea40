/*
 * Runs the same checks on each of the four recording player activities: listing audio files as
 * rows, playing the first row on open, ticking a clock and seek bar, picking, next and previous,
 * pause, forward and rewind by a spinner-chosen step, showing and hiding the list, and closing.
 * setUp clears the static AppConstants flags and each player's static currentIndex, because these
 * fields outlive one activity, then adds two audio files to both recording folders. Each player's
 * MediaPlayer is read by reflection from a public static field, and time moves only when a test
 * idles the main looper.
 */
package com.velvebex.classicalrealpiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;
import com.velvebex.classicalrealpiano.recording.PlayAudio_Drum_Main_Activity;
import com.velvebex.classicalrealpiano.recording.PlayAudio_Piano_Main_Activity;
import com.velvebex.classicalrealpiano.recording.PlayAudio_Piano__Song_Main_Activity;
import com.velvebex.classicalrealpiano.recording.Play_Main_Xylophone_AudioActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;

import config.AppConstants;

// The four recordings players are copies of one screen: each test runs its path through all four.
@RunWith(RobolectricTestRunner.class)
public class RecordingPlayersTest {
    /**
     * Tests visit the players in this order. Only the metadata test names the failing class in its
     * assertion message.
     */
    static final List<Class<? extends Activity>> PLAYERS = List.of(PlayAudio_Piano__Song_Main_Activity.class,
            PlayAudio_Drum_Main_Activity.class, Play_Main_Xylophone_AudioActivity.class, PlayAudio_Piano_Main_Activity.class);

    @Before
    public void setUp() throws Exception {
        TestMedia.install();
        // Static fields are not restored between tests, so the flags and indexes are reset by hand
        // before each one.
        AppConstants.listExpanded = AppConstants.useSelectedUri = AppConstants.hasSelectedUri = false;
        AppConstants.playSelectedUri = AppConstants.songSelected = false;
        AppConstants.seekOptionIndex = AppConstants.forwardSelection = AppConstants.forwardOption = AppConstants.xylophoneSeekOption = 0;
        PlayAudio_Piano__Song_Main_Activity.currentIndex = PlayAudio_Drum_Main_Activity.currentIndex = 0;
        Play_Main_Xylophone_AudioActivity.currentIndex = PlayAudio_Piano_Main_Activity.currentIndex = 0;
        // The drum player lists recordingFolderName, the others recordingFolder; rows come by title, descending.
        for (String folder : new String[]{Piano_Start_Activity.recordingFolder, Piano_Start_Activity.recordingFolderName}) {
            // Durations are in milliseconds: 60000 is 60 s, shown as 01:00, and 125000 is 125 s,
            // that is 2 min 5 s, shown as 02:05.
            TestMedia.addAudio(RuntimeEnvironment.getApplication(), folder, "Take_a.mp3", 60000);
            TestMedia.addAudio(RuntimeEnvironment.getApplication(), folder, "Take_b.mp3", 125000);
        }
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity player, int id) {
        // Looks up through the decor view so one text helper serves both rows and whole screens.
        return text(player.getWindow().getDecorView(), id);
    }

    static MediaPlayer mediaPlayer(Activity player) throws Exception {
        // get(null) reads a static field, so the value is whatever the class holds at that moment,
        // whichever instance is passed in; a class without a public static mediaPlayer makes this
        // throw.
        return (MediaPlayer) player.getClass().getField("mediaPlayer").get(null);
    }

    static int pauseIcon(Activity player) {
        // Gives the resource id the pause button's drawable was loaded from, so icons are compared
        // by id.
        return shadowOf(((ImageView) player.findViewById(R.id.pause)).getDrawable()).getCreatedFromResId();
    }

    static void idle(long ms) {
        // Idling 0 ms runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void listsItsFolderPlaysTheFirstRowAndTicksEverySecond() throws Exception {
        for (Class<? extends Activity> cls : PLAYERS) {
            Activity player = Robolectric.setupActivity(cls);
            ViewGroup list = player.findViewById(R.id.recycler_view);
            assertEquals(2, list.getChildCount());
            // Titles sort descending, so Take_b comes before Take_a.
            assertEquals("Take_b", text(list.getChildAt(0), R.id.title));
            assertEquals("02:05", text(list.getChildAt(0), R.id.duration));
            assertEquals("Take_a", text(list.getChildAt(1), R.id.title));
            assertEquals("01:00", text(list.getChildAt(1), R.id.duration));
            assertTrue(mediaPlayer(player).isPlaying());
            assertEquals("02:05", text(player, R.id.total));
            // After 2100 ms the clock shows two whole seconds, and the seek bar, kept in
            // milliseconds, gives 2 when divided by 1000.
            idle(2100);
            assertEquals("00:02", text(player, R.id.current));
            assertEquals(2, ((SeekBar) player.findViewById(R.id.seekbar)).getProgress() / 1000);
        }
    }

    @Test
    public void pickedRowPlaysWithItsTitleAndTotalTimeAndNextMovesOnFromIt() throws Exception {
        for (Class<? extends Activity> cls : PLAYERS) {
            Activity first = Robolectric.setupActivity(cls);
            // Next is pressed first so the pick below shows playback restarting from the picked
            // row, not from the current one.
            first.findViewById(R.id.next).performClick();
            MediaPlayer firstPlayer = mediaPlayer(first);
            ((ViewGroup) first.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
            // Picking a row finishes this instance, moves its player to END, which is released,
            // and hands the pick to a new instance through the started intent, which the test
            // builds by hand.
            assertTrue(first.isFinishing());
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstPlayer).getState());
            Activity player = Robolectric.buildActivity(cls, shadowOf(first).getNextStartedActivity()).setup().get();
            // The new instance plays row 0, Take_b, and next moves on from there to Take_a.
            assertEquals("Take_b", text(player, R.id.play_audio_file_path_editor));
            assertEquals("02:05", text(player, R.id.total));
            assertTrue(mediaPlayer(player).isPlaying());
            player.findViewById(R.id.next).performClick();
            assertEquals("01:00", text(player, R.id.total));
        }
    }

    static Activity pick(Class<? extends Activity> cls, int row) {
        // Clicks the row, then builds the relaunched instance from the recorded intent; the first
        // instance is left finishing.
        Activity first = Robolectric.setupActivity(cls);
        ((ViewGroup) first.findViewById(R.id.recycler_view)).getChildAt(row).performClick();
        return Robolectric.buildActivity(cls, shadowOf(first).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aPickInOnePlayerIsNotPlayedByTheOthersOnceLeft() throws Exception {
        // Pad_One goes into the drum folder only, so the drum list has three rows, and row 2, last
        // in descending title order, is Pad_One.
        TestMedia.addAudio(RuntimeEnvironment.getApplication(), Piano_Start_Activity.recordingFolderName, "Pad_One.mp3", 30000);
        for (Class<? extends Activity> cls : List.of(PlayAudio_Piano__Song_Main_Activity.class, PlayAudio_Piano_Main_Activity.class)) {
            // Each player picks a row and backs out, then the drum player picks Pad_One and backs
            // out; a fresh player of the first kind must still open on its own first row, Take_b
            // at 02:05.
            pick(cls, 0).onBackPressed();
            pick(PlayAudio_Drum_Main_Activity.class, 2).onBackPressed();
            assertEquals("02:05", text(Robolectric.setupActivity(cls), R.id.total));
        }
    }

    @Test
    public void theLabelNamesTheRowThatPlays() {
        for (Class<? extends Activity> cls : PLAYERS) {
            Activity player = Robolectric.setupActivity(cls);
            assertEquals("Take_b", text(player, R.id.play_audio_file_path_editor));
            player.findViewById(R.id.next).performClick();
            assertEquals("Take_a", text(player, R.id.play_audio_file_path_editor));
        }
    }

    @Test
    public void aRowStartedWhilePausedShowsThePlayingLook() {
        for (Class<? extends Activity> cls : PLAYERS) {
            Activity player = Robolectric.setupActivity(cls);
            // Pausing and then pressing next starts a new row, which must bring back the pause
            // icon, hide musiconoff and show the animation.
            player.findViewById(R.id.pause).performClick();
            player.findViewById(R.id.next).performClick();
            assertEquals(R.drawable.ic_pause_circle_filled_black_24dp, pauseIcon(player));
            assertEquals(View.GONE, player.findViewById(R.id.musiconoff).getVisibility());
            assertEquals(View.VISIBLE, player.findViewById(R.id.animation_view).getVisibility());
        }
    }

    @Test
    public void aRowsIconPlaysThatRowToo() throws Exception {
        for (Class<? extends Activity> cls : PLAYERS) {
            // Clicking the time view inside row 1 must pick that row as a row click would, so the
            // new instance plays Take_a at 01:00.
            Activity first = Robolectric.setupActivity(cls);
            ((ViewGroup) first.findViewById(R.id.recycler_view)).getChildAt(1).findViewById(R.id.time).performClick();
            Activity player = Robolectric.buildActivity(cls, shadowOf(first).getNextStartedActivity()).setup().get();
            assertEquals("01:00", text(player, R.id.total));
        }
    }

    @Test
    public void nextAndPreviousMoveAndStayInTheList() throws Exception {
        for (Class<? extends Activity> cls : PLAYERS) {
            Activity player = Robolectric.setupActivity(cls);
            // Previous at the first row and next at the last both stay where they are, and
            // playback continues throughout.
            player.findViewById(R.id.prev).performClick();
            assertEquals("02:05", text(player, R.id.total));
            player.findViewById(R.id.next).performClick();
            assertEquals("01:00", text(player, R.id.total));
            player.findViewById(R.id.next).performClick();
            assertEquals("01:00", text(player, R.id.total));
            player.findViewById(R.id.prev).performClick();
            assertEquals("02:05", text(player, R.id.total));
            assertTrue(mediaPlayer(player).isPlaying());
        }
    }

    @Test
    public void pauseToggles() throws Exception {
        for (Class<? extends Activity> cls : PLAYERS) {
            Activity player = Robolectric.setupActivity(cls);
            // Each press flips playback, the icon and the musiconoff overlay together.
            player.findViewById(R.id.pause).performClick();
            assertFalse(mediaPlayer(player).isPlaying());
            assertEquals(R.drawable.ic_play_circle_filled_black_24dp, pauseIcon(player));
            assertEquals(View.VISIBLE, player.findViewById(R.id.musiconoff).getVisibility());
            player.findViewById(R.id.pause).performClick();
            assertTrue(mediaPlayer(player).isPlaying());
            assertEquals(R.drawable.ic_pause_circle_filled_black_24dp, pauseIcon(player));
            assertEquals(View.GONE, player.findViewById(R.id.musiconoff).getVisibility());
        }
    }

    @Test
    public void forwardAndRewindMoveByTheStepTheSpinnerChose() throws Exception {
        for (Class<? extends Activity> cls : PLAYERS) {
            Activity player = Robolectric.setupActivity(cls);
            Spinner spinner = player.findViewById(R.id.spinner);
            // Spinner position 3 is expected to step 8000 ms; idle(0) runs the selection callback
            // posted by setSelection before its white text is checked.
            spinner.setSelection(3);
            idle(0);
            assertEquals(Color.WHITE, ((TextView) spinner.getSelectedView()).getCurrentTextColor());
            // Forward must add exactly 8000 ms, and rewind must take the same step back to start.
            int start = mediaPlayer(player).getCurrentPosition();
            player.findViewById(R.id.BtnFastForward).performClick();
            idle(0);
            assertEquals(start + 8000, mediaPlayer(player).getCurrentPosition());
            player.findViewById(R.id.BtnFastRewind).performClick();
            idle(0);
            assertEquals(start, mediaPlayer(player).getCurrentPosition());
        }
    }

    // Counts the metadata readers made and not yet released.
    @Implements(MediaMetadataRetriever.class)
    public static class OpenRetrievers extends ShadowMediaMetadataRetriever {
        /**
         * Static so the count spans every reader made in the test; the test sets it to zero first
         * because statics persist.
         */
        static int open;

        @Implementation
        protected void __constructor__() {
            // Replaces the real constructor, so each new MediaMetadataRetriever adds one.
            open++;
        }

        @Implementation
        protected void release() {
            open--;
        }
    }

    @Test
    @Config(shadows = OpenRetrievers.class)
    public void listingReleasesEachRowsMetadataReaderAlsoWhenTheDurationIsMissing() {
        // @Config applies the shadow to this test only. The count must be back at zero after every
        // setup, so each reader created while listing has been released.
        OpenRetrievers.open = 0;
        for (int round = 0; round < 2; round++) {
            for (Class<? extends Activity> cls : PLAYERS) {
                Robolectric.setupActivity(cls);
                assertEquals(cls.getName(), 0, OpenRetrievers.open);
            }
            // Second round: no file reports a duration, so each row's parse throws.
            ShadowMediaMetadataRetriever.reset();
        }
    }

    @Test
    public void theListHidesAndShows() {
        for (Class<? extends Activity> cls : PLAYERS) {
            Activity player = Robolectric.setupActivity(cls);
            View list = player.findViewById(R.id.recycler_view);
            // The list starts hidden, and each press of showsonglistview flips it.
            assertEquals(View.GONE, list.getVisibility());
            player.findViewById(R.id.showsonglistview).performClick();
            assertEquals(View.VISIBLE, list.getVisibility());
            player.findViewById(R.id.showsonglistview).performClick();
            assertEquals(View.GONE, list.getVisibility());
        }
    }

    @Test
    public void backClosesItAndReleasesThePlayer() throws Exception {
        for (Class<? extends Activity> cls : PLAYERS) {
            Activity player = Robolectric.setupActivity(cls);
            // The back arrow must finish the screen and release its player. Idling 3 s then runs
            // any delayed task still posted, so a task that throws on the released player fails
            // the test.
            player.findViewById(R.id.ivback).performClick();
            assertTrue(player.isFinishing());
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer(player)).getState());
            idle(3000);
        }
    }
}
