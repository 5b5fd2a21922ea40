/*
 * Step of -1 over the piano song screen: plays the row before the current one and does nothing on
 * the first row.
 */
package player;

import com.velvebex.classicalrealpiano.recording.PlayAudio_Piano__Song_Main_Activity;

import playback.PlayerScreen;

// Previous button of the piano song recordings player.
public class PreviousClickListener extends PlayerScreen.Step {
    public PreviousClickListener(PlayAudio_Piano__Song_Main_Activity activity) {
        super(PlayerScreen.of(activity), -1);
    }
}
