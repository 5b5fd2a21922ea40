/*
 * PlayerScreen.Ticker for the piano song screen, showing the player's position each second through
 * the handler until the screen closes.
 */
package player;

import android.os.Handler;

import com.velvebex.classicalrealpiano.recording.PlayAudio_Piano__Song_Main_Activity;

import playback.PlayerScreen;

// Seek bar ticker of the piano song recordings player.
public class ProgressUpdater extends PlayerScreen.Ticker {
    public ProgressUpdater(PlayAudio_Piano__Song_Main_Activity activity, Handler handler) {
        super(PlayerScreen.of(activity), handler);
    }
}
