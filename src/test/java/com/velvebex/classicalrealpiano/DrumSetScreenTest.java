/*
 * Robolectric tests of the drum screen and the drum pad screen, driven by clicks as a user would:
 * DrumSetActivity is reached through the home screen's drums button, while Play_Drum_Pad_Activity
 * is started directly. The main looper is advanced by hand to move the record clocks and deliver
 * posted work. Song tests add one 4000 ms audio file, pick it through a picker activity and hand
 * the picker's result back to the screen.
 */
package com.velvebex.classicalrealpiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;
import com.velvebex.classicalrealpiano.Song.Song_Picker_Activity;
import com.velvebex.classicalrealpiano.Song.Song_Pinao_Activity;
import com.velvebex.classicalrealpiano.drumset.DrumSetActivity;
import com.velvebex.classicalrealpiano.drumset.Play_Drum_Pad_Activity;
import com.velvebex.classicalrealpiano.pianorecord.Activity_Records_Harmonium;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrumSetScreenTest {
    @Before
    public void setUp() {
        TestMedia.install();
        // The ad is static, so a value set in an earlier test would survive; nulling it makes the
        // records test prove the screen loads the ad itself.
        DrumSetActivity.interstitialAd = null;
    }

    // Opened the way the app does: home's drums button.
    private DrumSetActivity open() {
        // setupActivity takes home through create, start and resume, so its buttons are live.
        Piano_Start_Activity home = Robolectric.setupActivity(Piano_Start_Activity.class);
        home.findViewById(R.id.btn_drums).performClick();
        // Robolectric records started activities instead of launching them; this intent is used
        // below to build the drum screen.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DrumSetActivity.class.getName(), intent.getComponent().getClassName());
        // Home finishes itself when it opens the drums.
        assertTrue(home.isFinishing());
        // Building with the same intent gives the drum screen whatever extras home sent.
        return Robolectric.buildActivity(DrumSetActivity.class, intent).setup().get();
    }

    private static String time(DrumSetActivity drums) {
        // The record time text, which the tests read as the clock.
        return ((TextView) drums.findViewById(R.id.text)).getText().toString();
    }

    private static int icon(Activity screen, int id) {
        // getCreatedFromResId gives the drawable resource the view shows, so icons can be compared
        // by id.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachPadPlaysItsOwnSound() {
        DrumSetActivity drums = open();
        // The shadow records which sounds were played, so each pad's resource can be checked.
        ShadowSoundPool pool = shadowOf(drums.soundPool);
        // Pairs of pad view and expected raw sound; several pads share a sound, such as both
        // crashes using crash1 and both basses bass.
        int[][] pads = {{R.id.crash_left, R.raw.crash1}, {R.id.hihat_open, R.raw.hihat_open}, {R.id.crash_right, R.raw.crash1},
                {R.id.ride_left, R.raw.ride}, {R.id.bell_left, R.raw.bell}, {R.id.tom_left, R.raw.tom1}, {R.id.tom_center, R.raw.tom2},
                {R.id.tom_right, R.raw.tom3}, {R.id.bell_right, R.raw.bell}, {R.id.ride_right, R.raw.ride}, {R.id.block, R.raw.block},
                {R.id.bass_left, R.raw.bass}, {R.id.snare, R.raw.snare}, {R.id.bass_reght, R.raw.bass}, {R.id.tambourine, R.raw.tambourine}};
        for (int[] pad : pads) {
            // Cleared for each pad so a sound played by an earlier pad cannot satisfy the check.
            pool.clearPlayed();
            drums.findViewById(pad[0]).performClick();
            assertTrue(pool.wasResourcePlayed(pad[1]));
        }
    }

    @Test
    public void recordWritesIntoTheDrumFolderAndRunsTheClockUntilStop() {
        DrumSetActivity drums = open();
        drums.findViewById(R.id.start_record).performClick();
        // Queries MediaStore for audio under the drum directory's relative path: the recording
        // must be registered there, named Drum_ plus the rest of drums.fileName, with a real file
        // behind DATA.
        try (Cursor c = drums.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA},
                MediaStore.MediaColumns.RELATIVE_PATH + " = ?", new String[]{Piano_Start_Activity.drumDirectory}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(drums.fileName, c.getString(0));
            assertTrue(c.getString(0).startsWith("Drum_"));
            assertTrue(new File(c.getString(1)).exists());
        }
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(drums.recorder).getState());
        // Start is disabled while recording, so it cannot be pressed a second time.
        assertFalse(drums.findViewById(R.id.start_record).isEnabled());
        // 62000 ms of idle time reads as 00:01:02, in hours, minutes and seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(62000));
        assertEquals("00:01:02", time(drums));

        drums.findViewById(R.id.stop_record).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(drums.recorder).getState());
        assertTrue(drums.findViewById(R.id.start_record).isEnabled());
        assertFalse(drums.findViewById(R.id.stop_record).isEnabled());
        assertEquals(R.drawable.ic_rec_stopdisable, icon(drums, R.id.stop_record));
        // Three more seconds after stop still show 00:00:00, proving the clock stopped counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("00:00:00", time(drums));
    }

    @Test
    public void recordsButtonOpensRecordsAfterTheInterstitial() {
        DrumSetActivity drums = open();
        // Idling the looper lets the ad's load callback run and set the static interstitialAd.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DrumSetActivity.interstitialAd != null);
        drums.findViewById(R.id.recording).performClick();
        assertEquals(Activity_Records_Harmonium.class.getName(),
                shadowOf(drums).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void songButtonPicksAListedSongThatPlayAndStopControl() throws Exception {
        // One 4000 ms file under Music/, so the picker lists exactly one song.
        TestMedia.addAudio(RuntimeEnvironment.getApplication(), "Music/", "Tune.mp3", 4000);
        DrumSetActivity drums = open();
        // The controls slider must be opened first to make the play controls visible.
        drums.findViewById(R.id.controls_slider).performClick();
        assertEquals(android.view.View.VISIBLE, drums.findViewById(R.id.play_controls).getVisibility());
        drums.findViewById(R.id.btn_select_files).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(drums).getNextStartedActivityForResult();
        // Request code 0 is the one the drum screen starts the picker with.
        assertEquals(0, pick.requestCode);
        assertEquals(Song_Picker_Activity.class.getName(), pick.intent.getComponent().getClassName());

        Song_Picker_Activity picker = Robolectric.buildActivity(Song_Picker_Activity.class, pick.intent).setup().get();
        ListView list = picker.findViewById(R.id.song_list_view);
        assertEquals(1, list.getAdapter().getCount());
        // Clicking row 0 sets the song's uri as the result and finishes the picker.
        shadowOf(list).performItemClick(0);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertTrue(result.getStringExtra("song_uri").endsWith("Music/Tune.mp3"));

        // Delivers the picker's result to the drum screen as if the picker had returned.
        shadowOf(drums).receiveResult(pick.intent, Activity.RESULT_OK, result);
        // Idled so work the result posts has run before Play is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        drums.findViewById(R.id.play).performClick();
        assertTrue(drums.songPlayer.player.isPlaying());
        assertEquals(R.drawable.ic_playpause, icon(drums, R.id.play));
        // Pressing select again while a song plays stops it and puts back the play icon.
        drums.findViewById(R.id.btn_select_files).performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(drums.songPlayer.player).getState());
        assertEquals(R.drawable.ic_play, icon(drums, R.id.play));
    }

    @Test
    public void playAfterStopAsksForASongAndRateWithoutABrowserKeepsThePickerOpen() throws Exception {
        TestMedia.addAudio(RuntimeEnvironment.getApplication(), "Music/", "Tune.mp3", 4000);
        // With checkActivities(true), starting an activity that nothing handles throws, as on a
        // device without a browser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        DrumSetActivity drums = open();
        drums.findViewById(R.id.btn_select_files).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(drums).getNextStartedActivityForResult();
        Song_Picker_Activity picker = Robolectric.buildActivity(Song_Picker_Activity.class, pick.intent).setup().get();
        // Rate us with no browser present must leave the picker open, so the row click below still
        // works.
        picker.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.rate_us));
        shadowOf((ListView) picker.findViewById(R.id.song_list_view)).performItemClick(0);
        shadowOf(drums).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        drums.findViewById(R.id.play).performClick();
        assertTrue(drums.songPlayer.player.isPlaying());
        // A stopped player needs a new pick before Play can start it.
        drums.findViewById(R.id.btn_select_files).performClick();
        drums.findViewById(R.id.play).performClick();
        // The player stays STOPPED and a toast says no song is ready.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(drums.songPlayer.player).getState());
        assertEquals("Song not ready or selected!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReturnsHome() {
        DrumSetActivity drums = open();
        // Back opens home and finishes the drum screen.
        drums.onBackPressed();
        assertEquals(Piano_Start_Activity.class.getName(),
                shadowOf(drums).getNextStartedActivity().getComponent().getClassName());
        assertTrue(drums.isFinishing());
    }

    // Play_Drum_Pad_Activity: nothing in the app opens it, so these start it directly.
    @Test
    public void drumPadClockCountsWhileRecordingAndLeavingStopsTheRecorder() {
        // The controller is kept so the lifecycle can be driven through destroy at the end.
        ActivityController<Play_Drum_Pad_Activity> controller = Robolectric.buildActivity(Play_Drum_Pad_Activity.class).setup();
        Play_Drum_Pad_Activity pad = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        pad.findViewById(R.id.start_record).performClick();
        ShadowMediaRecorder recorder = shadowOf(pad.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        // 2700 ms after the start click reads 00:00:02, since only whole seconds show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
        assertEquals("00:00:02", ((TextView) pad.findViewById(R.id.recordtime)).getText().toString());
        // Back and then the full teardown; the recorder must end released.
        pad.onBackPressed();
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
    }

    @Test
    public void drumPadSelectStopsTheSongAndPlayWaitsForANewPick() throws Exception {
        TestMedia.addAudio(RuntimeEnvironment.getApplication(), "Music/", "Tune.mp3", 4000);
        Play_Drum_Pad_Activity pad = Robolectric.buildActivity(Play_Drum_Pad_Activity.class).setup().get();
        pad.findViewById(R.id.btn_select_files).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(pad).getNextStartedActivityForResult();
        // The drum pad uses Song_Pinao_Activity as its picker, not Song_Picker_Activity.
        Song_Pinao_Activity picker = Robolectric.buildActivity(Song_Pinao_Activity.class, pick.intent).setup().get();
        shadowOf((ListView) picker.findViewById(R.id.song_list_view)).performItemClick(0);
        shadowOf(pad).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        pad.findViewById(R.id.play).performClick();
        // songPlayer is static on the drum pad activity, unlike the drum screen's instance field.
        assertTrue(Play_Drum_Pad_Activity.songPlayer.isPlaying());

        // Select stops the song; Play then refuses with the same toast and the play icon stays.
        pad.findViewById(R.id.btn_select_files).performClick();
        assertEquals(R.drawable.ic_play, icon(pad, R.id.play));
        pad.findViewById(R.id.play).performClick();
        assertEquals("Song not ready or selected!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_play, icon(pad, R.id.play));
    }
}
