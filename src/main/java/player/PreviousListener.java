/*
 * Step of -1 for the drum screen; a click on the first recording changes nothing.
 */
package player;

import com.velvebex.classicalrealpiano.recording.PlayAudio_Drum_Main_Activity;

import playback.PlayerScreen;

// Previous button of the drum recordings player.
public class PreviousListener extends PlayerScreen.Step {
    public PreviousListener(PlayAudio_Drum_Main_Activity activity) {
        super(PlayerScreen.of(activity), -1);
    }
}
