/*
 * Robolectric tests for the recordings screen. Every test but the last reaches it the way a user
 * would: the drum pad is set up with a locked keyguard, its recordings button is clicked, and the
 * captured intent is used to build the screen. The tests then drive the four tabs, the per-page
 * open button and the options menu, and check the drum pad's song picker button. Results are read
 * from the started intents and from view state.
 */
package com.velvebex.classicalrealpiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvebex.classicalrealpiano.Song.Song_Pinao_Activity;
import com.velvebex.classicalrealpiano.drumset.Play_Drum_Pad_Activity;
import com.velvebex.classicalrealpiano.recording.Activity_Recording_Fragment_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordingsScreenTest {
    @Before
    public void setUp() {
        TestMedia.install();
        // The drum pad shows over the lock screen and asks to dismiss it (the host's unlocked path needs a callback).
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
    }

    // The drum pad's recordings button opens the screen (the song keyboard's does the same).
    private static Activity_Recording_Fragment_Activity open() {
        // Clicking only records the start request in the shadow. The intent is read back and its
        // target checked here, so a wrong target fails before any later assertion.
        Play_Drum_Pad_Activity pad = Robolectric.setupActivity(Play_Drum_Pad_Activity.class);
        pad.findViewById(R.id.recording).performClick();
        Intent intent = shadowOf(pad).getNextStartedActivity();
        assertEquals(Activity_Recording_Fragment_Activity.class.getName(), intent.getComponent().getClassName());
        // Building from the captured intent passes along whatever the pad put on it, which a bare
        // setupActivity would not do.
        return Robolectric.buildActivity(Activity_Recording_Fragment_Activity.class, intent).setup().get();
    }

    @Test
    public void fourTabsAndATabClickSwitchesThePage() {
        Activity_Recording_Fragment_Activity screen = open();
        ViewGroup tabs = screen.findViewById(R.id.tabs);
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // Tab order matters: the position of each title is the pager page it selects. It is also
        // the index eachPageButtonOpensItsPlayer pairs with a player.
        String[] titles = {"Piano Song", "DrumPad", "Xylophone", "Piano Keyboard"};
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        // Tab 2 is Xylophone. Clicking it must move the pager to item 2 and mark that same tab
        // view selected, so tab clicks and pager position stay in step.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
    }

    @Test
    public void theSelectedTabLooksSelected() {
        ViewGroup tabs = open().findViewById(R.id.tabs);
        tabs.getChildAt(1).performClick();
        // Only inequality is checked, so any two distinct colours for the selected and unselected
        // tabs pass.
        assertNotEquals(((TextView) tabs.getChildAt(0)).getCurrentTextColor(),
                ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
    }

    @Test
    public void eachPageButtonOpensItsPlayer() {
        Activity_Recording_Fragment_Activity screen = open();
        ViewGroup tabs = screen.findViewById(R.id.tabs);
        // PLAYERS is indexed like the tabs, so entry i must be the player for tab i, and its size
        // must not exceed the four tabs. The same open_player id is clicked after each tab change
        // and must start a different player each time.
        for (int i = 0; i < RecordingPlayersTest.PLAYERS.size(); i++) {
            tabs.getChildAt(i).performClick();
            screen.findViewById(R.id.open_player).performClick();
            assertEquals(RecordingPlayersTest.PLAYERS.get(i).getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void shareAndRateSendTheirIntents() {
        Activity_Recording_Fragment_Activity screen = open();
        // Share must be an ACTION_SEND whose text names the store host. Rate must be an
        // ACTION_VIEW whose data ends with this app's own package id, read from the screen rather
        // than written out.
        shadowOf(screen).clickMenuItem(R.id.share_app);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));
        shadowOf(screen).clickMenuItem(R.id.rate_us);
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().endsWith("details?id=" + screen.getPackageName()));
    }

    @Test
    public void drumPadSongButtonOpensThePickerOnceTheAdIsDismissed() {
        Play_Drum_Pad_Activity pad = Robolectric.setupActivity(Play_Drum_Pad_Activity.class);
        // Idling the main looper runs the work posted during setup before the click. The picker is
        // started for a result, so it is read with getNextStartedActivityForResult rather than
        // getNextStartedActivity.
        shadowOf(Looper.getMainLooper()).idle();
        pad.findViewById(R.id.btn_select_files).performClick();
        assertEquals(Song_Pinao_Activity.class.getName(),
                shadowOf(pad).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
