/*
 * A PlayerScreen.Ticker for the piano keyboard screen; once run, it reposts itself on the given
 * handler every second.
 */
package playback;

import android.os.Handler;

import com.velvebex.classicalrealpiano.recording.PlayAudio_Piano_Main_Activity;

// Seek bar ticker of the piano keyboard recordings player.
public class PlaybackTicker extends PlayerScreen.Ticker {
    public PlaybackTicker(PlayAudio_Piano_Main_Activity activity, Handler handler) {
        super(PlayerScreen.of(activity), handler);
    }
}
