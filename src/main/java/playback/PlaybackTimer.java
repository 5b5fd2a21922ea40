/*
 * PlayerScreen.Timer for the xylophone screen, copying its player's position to the seek bar and
 * time text each second.
 */
package playback;

import com.velvebex.classicalrealpiano.recording.Play_Main_Xylophone_AudioActivity;

// Clock of the xylophone recordings player.
public class PlaybackTimer extends PlayerScreen.Timer {
    public PlaybackTimer(Play_Main_Xylophone_AudioActivity activity) {
        super(PlayerScreen.of(activity));
    }
}
