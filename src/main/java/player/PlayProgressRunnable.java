/*
 * PlayerScreen.Ticker for the drum screen; once run, it keeps reposting itself on the handler each
 * second until the screen closes.
 */
package player;

import android.os.Handler;

import com.velvebex.classicalrealpiano.recording.PlayAudio_Drum_Main_Activity;

import playback.PlayerScreen;

// Seek bar ticker of the drum recordings player.
public class PlayProgressRunnable extends PlayerScreen.Ticker {
    public PlayProgressRunnable(PlayAudio_Drum_Main_Activity activity, Handler handler) {
        super(PlayerScreen.of(activity), handler);
    }
}
