/*
 * PlayerScreen.Ticker for the xylophone screen; it reposts itself on the handler each second until
 * the screen is finishing or destroyed.
 */
package playback;

import android.os.Handler;

import com.velvebex.classicalrealpiano.recording.Play_Main_Xylophone_AudioActivity;

// Seek bar ticker of the xylophone recordings player.
public class ProgressUpdater extends PlayerScreen.Ticker {
    public ProgressUpdater(Play_Main_Xylophone_AudioActivity activity, Handler handler) {
        super(PlayerScreen.of(activity), handler);
    }
}
