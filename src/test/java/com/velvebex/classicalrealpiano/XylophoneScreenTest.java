/*
 * Robolectric tests that reach the xylophone screen from the home screen, then drive its bars,
 * menu, recording controls and back key. Each test checks the started intents, player and recorder
 * states, view visibility or timer text. open() rebuilds the activity from the very intent the
 * home button started, and openMenu and record build on the screen it returns. Delayed work runs
 * only when idle() advances the main looper clock, so a test can check a delayed action both
 * before and after its delay.
 */
package com.velvebex.classicalrealpiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;
import com.velvebex.classicalrealpiano.pianorecord.Activity_Records_Harmonium;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.time.Duration;

import app.SessionCounter;
import xylophone.XylophoneActivity;

@RunWith(RobolectricTestRunner.class)
public class XylophoneScreenTest {
    /**
     * The three buttons that the menu button shows and hides together.
     */
    private static final int[] MENU = {R.id.comparte, R.id.mas, R.id.apagar};

    @Before
    public void setUp() {
        TestMedia.install();
    }

    /**
     * The assertion fails early if the home button starts any other screen. The activity is then
     * built from that same intent, set up (create, start, resume) and given window focus.
     * touchingABarPlaysItsSound relies on keyWidth being positive by the time this returns.
     */
    private XylophoneActivity open() {
        Piano_Start_Activity home = Robolectric.setupActivity(Piano_Start_Activity.class);
        home.findViewById(R.id.btn_xylophone).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(XylophoneActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(XylophoneActivity.class, intent).setup().windowFocusChanged(true).get();
    }

    /**
     * Moves the main looper clock forward by ms and runs every task that falls due in that span.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Gives tasks posted by the click 600 ms to run before the caller checks visibility, and
     * returns the same screen so calls chain.
     */
    private static XylophoneActivity openMenu(XylophoneActivity screen) {
        screen.findViewById(R.id.menu).performClick();
        idle(600);
        return screen;
    }

    private static String timer(XylophoneActivity screen) {
        return ((TextView) screen.findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void touchingABarPlaysItsSound() {
        XylophoneActivity screen = open();
        assertTrue(screen.keyWidth > 0);
        // x is 2.5 key widths, which is inside bar index 2 when bars sit side by side: with
        // keyWidth 100 the bars span 0-100, 100-200 and 200-300, and x is 250.
        screen.findViewById(R.id.teclas2).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, screen.keyWidth * 2.5f, 10, 0));
        // The player is checked right after the down event, without idling the looper.
        assertEquals(R.raw.audio_03, shadowOf(screen.soundPlayers[2]).getSourceResId());
        assertTrue(screen.soundPlayers[2].isPlaying());
    }

    @Test
    public void menuButtonShowsTheThreeButtonsAndHidesThemAgain() {
        XylophoneActivity screen = openMenu(open());
        for (int id : MENU) {
            assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
        }
        screen.findViewById(R.id.menu).performClick();
        idle(600);
        for (int id : MENU) {
            assertEquals(View.INVISIBLE, screen.findViewById(id).getVisibility());
        }
    }

    @Test
    public void shareSendsTheTextWithTheStoreLink() {
        XylophoneActivity screen = openMenu(open());
        screen.findViewById(R.id.comparte).performClick();
        // Sharing goes through a chooser; the ACTION_SEND intent itself is its EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(screen.getString(R.string.comparte) + " https://play.google.com/store/apps/details?id="
                + screen.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
        // Sharing also closes the menu, with no second menu click.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.comparte).getVisibility());
        assertEquals(0, screen.menuOpen);
    }

    @Test
    public void seeMoreOpensThePageAfterItsTimer() {
        XylophoneActivity screen = openMenu(open());
        screen.findViewById(R.id.mas).performClick();
        // Nothing starts on the click itself; the page opens only after 200 ms of looper time.
        assertNull(shadowOf(screen).getNextStartedActivity());
        idle(200);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://web.facebook.com/examplepage", page.getDataString());
    }

    @Test
    public void switchOffClosesTheScreenAfterItsTimer() {
        XylophoneActivity screen = openMenu(open());
        screen.findViewById(R.id.apagar).performClick();
        assertFalse(screen.isFinishing());
        idle(200);
        assertTrue(screen.isFinishing());
    }

    /**
     * Returns the file name minus its last four characters, the extension, so "take1.mp3" gives
     * "take1"; callers match this title against MediaStore paths and the records list.
     */
    private static String record(XylophoneActivity screen) {
        screen.findViewById(R.id.start_record).performClick();
        return screen.fileName.substring(0, screen.fileName.length() - 4);
    }

    @Test
    public void recordStartWritesToTheDrumFolderAndStopStopsRecorderAndTimer() {
        XylophoneActivity screen = open();
        String title = record(screen);
        // Finds audio rows on the primary external volume whose RELATIVE_PATH is drumDirectory.
        try (Cursor c = screen.getContentResolver().query(MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                new String[]{MediaStore.Audio.Media.DATA}, MediaStore.Audio.Media.RELATIVE_PATH + " = ?",
                new String[]{Piano_Start_Activity.drumDirectory}, null)) {
            assertTrue(c.moveToFirst());
            assertTrue(c.getString(0).endsWith(Piano_Start_Activity.drumDirectory + title + ".mp3"));
            assertTrue(new File(c.getString(0)).exists());
        }
        ShadowMediaRecorder recorder = shadowOf(screen.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertFalse(screen.findViewById(R.id.start_record).isEnabled());
        idle(2000);
        assertEquals("00:00:02", timer(screen));

        screen.findViewById(R.id.stop_record).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        // The timer still reads 00:00:00 two seconds after stop, so stop both reset the timer and
        // stopped it ticking.
        idle(2000);
        assertEquals("00:00:00", timer(screen));
        assertTrue(screen.findViewById(R.id.start_record).isEnabled());
    }

    @Test
    public void recordsButtonShowsTheAdThenListsTheNewRecording() {
        XylophoneActivity screen = open();
        String title = record(screen);
        screen.findViewById(R.id.stop_record).performClick();
        assertNotNull(screen.interstitialAd);
        screen.findViewById(R.id.recording).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_Records_Harmonium.class.getName(), intent.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // The list makes one row per item, so a count of 1 means only the new recording is listed.
        Activity_Records_Harmonium records = Robolectric.buildActivity(Activity_Records_Harmonium.class, intent).setup().get();
        ViewGroup list = records.findViewById(R.id.recycler_view);
        assertEquals(1, list.getChildCount());
        assertEquals(title, ((TextView) list.getChildAt(0).findViewById(R.id.record_title)).getText().toString());
    }

    @Test
    public void backReturnsHome() {
        XylophoneActivity screen = open();
        // The count is static and may carry over from earlier tests, so the test checks for a rise
        // of exactly one from this snapshot.
        int count = SessionCounter.count;
        screen.onBackPressed();
        assertEquals(Piano_Start_Activity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(count + 1, SessionCounter.count);
    }
}
