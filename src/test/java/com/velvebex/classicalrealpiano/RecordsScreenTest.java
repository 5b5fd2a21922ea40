/*
 * Robolectric tests for the records screen, which lists audio files from the drum folder and plays
 * them. Most tests go through openWithTwo, which adds files, opens the screen from the home button
 * and returns it with the first listed file already playing. Tests then click rows, prev, next and
 * pause, and advance the main looper to move the ticker. They read the activity's currentIndex and
 * mediaPlayer fields along with view text and icons.
 */
package com.velvebex.classicalrealpiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;
import com.velvebex.classicalrealpiano.pianorecord.Activity_Records_Harmonium;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecordsScreenTest {
    @Before
    public void setUp() {
        TestMedia.install();
    }

    private Activity_Records_Harmonium openWithTwo() throws Exception {
        // Durations are in milliseconds: 5000 shows as 00:05 and 125000 as 02:05, two minutes five
        // seconds. Song.mp3 goes into the recording folder, not the drum folder, and must stay out
        // of the list, which is why two rows are expected.
        TestMedia.addAudio(RuntimeEnvironment.getApplication(), Piano_Start_Activity.drumDirectory, "Drum_a.mp3", 5000);
        TestMedia.addAudio(RuntimeEnvironment.getApplication(), Piano_Start_Activity.drumDirectory, "Drum_b.mp3", 125000);
        TestMedia.addAudio(RuntimeEnvironment.getApplication(), Piano_Start_Activity.recordingDirectory, "Song.mp3", 1000);
        Piano_Start_Activity home = Robolectric.setupActivity(Piano_Start_Activity.class);
        home.findViewById(R.id.btn_records).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_Records_Harmonium.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Activity_Records_Harmonium.class, intent).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int icon(Activity_Records_Harmonium screen) {
        // getCreatedFromResId gives the drawable resource the pause button now shows, so play and
        // pause state can be compared against the two icon ids.
        return shadowOf(((ImageView) screen.findViewById(R.id.pause)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeRecordsButtonListsTheDrumFolderByTitleDescendingWithDurations() throws Exception {
        Activity_Records_Harmonium screen = openWithTwo();
        ViewGroup list = screen.findViewById(R.id.recycler_view);
        assertEquals(2, list.getChildCount());
        // Descending title order puts Drum_b at row 0 and Drum_a at row 1. These row positions are
        // the currentIndex values the other tests check.
        assertEquals("Drum_b", text(list.getChildAt(0), R.id.record_title));
        assertEquals("02:05", text(list.getChildAt(0), R.id.record_duration));
        assertEquals("Drum_a", text(list.getChildAt(1), R.id.record_title));
        assertEquals("00:05", text(list.getChildAt(1), R.id.record_duration));
    }

    @Test
    public void aFileWithNoDurationIsLeftOutAndTheRestListed() throws Exception {
        // Drum_c is added before the metadata reset, while openWithTwo adds Drum_a and Drum_b
        // after it, so only Drum_c has no duration. The list must still show exactly the other
        // two, with Drum_b first.
        TestMedia.addAudio(RuntimeEnvironment.getApplication(), Piano_Start_Activity.drumDirectory, "Drum_c.mp3", 1000);
        ShadowMediaMetadataRetriever.reset();
        ViewGroup list = openWithTwo().findViewById(R.id.recycler_view);
        assertEquals(2, list.getChildCount());
        assertEquals("Drum_b", text(list.getChildAt(0), R.id.record_title));
    }

    @Test
    public void emptyFolderShowsTheMessage() {
        // Opened directly with nothing added to the drum folder, the screen must show the empty
        // message and hide the progress indicator.
        Activity_Records_Harmonium screen = Robolectric.setupActivity(Activity_Records_Harmonium.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.window_empty_message).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.showProgress).getVisibility());
    }

    @Test
    public void rowClickPlaysItWithPauseIconAndTotalTime() throws Exception {
        Activity_Records_Harmonium screen = openWithTwo();
        ((ViewGroup) screen.findViewById(R.id.recycler_view)).getChildAt(1).performClick();
        // Row 1 is Drum_a, so the click makes index 1 current, starts playback, swaps in the pause
        // icon and sets the total to its 00:05.
        assertEquals(1, screen.currentIndex);
        assertTrue(screen.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause_circle_filled_black_24dp, icon(screen));
        assertEquals("00:05", text(screen.getWindow().getDecorView(), R.id.total));
    }

    @Test
    public void nextAndPreviousMoveToTheNeighbourAndStayInTheList() throws Exception {
        Activity_Records_Harmonium screen = openWithTwo();
        // The screen opens on index 0, so prev at the start stays at 0 and next at the last row,
        // index 1, stays at 1; neither wraps around. Going back to Drum_b sets the total to 02:05
        // again.
        screen.findViewById(R.id.prev).performClick();
        assertEquals(0, screen.currentIndex);
        screen.findViewById(R.id.next).performClick();
        assertEquals(1, screen.currentIndex);
        screen.findViewById(R.id.next).performClick();
        assertEquals(1, screen.currentIndex);
        screen.findViewById(R.id.prev).performClick();
        assertEquals(0, screen.currentIndex);
        assertEquals("02:05", text(screen.getWindow().getDecorView(), R.id.total));
    }

    @Test
    public void pausePausesAndResumes() throws Exception {
        Activity_Records_Harmonium screen = openWithTwo();
        // Playback is already running after opening. The first click pauses and shows the play
        // icon; the second resumes and shows the pause icon again.
        screen.findViewById(R.id.pause).performClick();
        assertFalse(screen.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_circle_filled_black_24dp, icon(screen));
        screen.findViewById(R.id.pause).performClick();
        assertTrue(screen.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause_circle_filled_black_24dp, icon(screen));
    }

    @Test
    public void tickerMovesTheSeekBarAndTheSeekBarSeeks() throws Exception {
        Activity_Records_Harmonium screen = openWithTwo();
        // Advancing the looper by 3100 ms runs the ticker's posted updates. The current time then
        // reads 00:03 and the bar is at least 3000, which shows the bar's progress is in
        // milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals("00:03", text(screen.getWindow().getDecorView(), R.id.current));
        SeekBar seekBar = screen.findViewById(R.id.seekbar);
        assertTrue(seekBar.getProgress() >= 3000);

        // Only onStopTrackingTouch is called, so the seek happens when a drag ends. 60000 lies
        // within Drum_b's 125000 ms, and the player position must then equal the bar value
        // exactly.
        seekBar.setProgress(60000);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60000, screen.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void menuSharesAndOpensTheStore() throws Exception {
        Activity_Records_Harmonium screen = openWithTwo();
        // Each menu click records one started intent, read back in the same order: share, more
        // apps, then rate.
        shadowOf(screen).clickMenuItem(R.id.share_app);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));
        shadowOf(screen).clickMenuItem(R.id.moreapp);
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
        shadowOf(screen).clickMenuItem(R.id.rate_us);
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().contains("details?id="));
    }

    @Test
    public void backReturnsHome() throws Exception {
        Activity_Records_Harmonium screen = openWithTwo();
        // Back must both start the home activity and finish this one.
        screen.onBackPressed();
        assertEquals(Piano_Start_Activity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
