/*
 * PlayerScreen.Pause for the piano song screen: each click flips its player between paused and
 * playing and updates the icons to match.
 */
package player;

import com.velvebex.classicalrealpiano.recording.PlayAudio_Piano__Song_Main_Activity;

import playback.PlayerScreen;

// Pause/resume button of the piano song recordings player.
public class PauseClickListener extends PlayerScreen.Pause {
    public PauseClickListener(PlayAudio_Piano__Song_Main_Activity activity) {
        super(PlayerScreen.of(activity));
    }
}
