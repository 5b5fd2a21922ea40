/*
 * A Step of +1 over the drum screen; on the last recording a click does nothing.
 */
package player;

import com.velvebex.classicalrealpiano.recording.PlayAudio_Drum_Main_Activity;

import playback.PlayerScreen;

// Next button of the drum recordings player.
public class NextListener extends PlayerScreen.Step {
    public NextListener(PlayAudio_Drum_Main_Activity activity) {
        super(PlayerScreen.of(activity), 1);
    }
}
