/*
 * PlayerScreen.Pause over the drum screen, toggling its player and switching between the playing
 * and stopped looks.
 */
package player;

import com.velvebex.classicalrealpiano.recording.PlayAudio_Drum_Main_Activity;

import playback.PlayerScreen;

// Pause/resume button of the drum recordings player.
public class PlayPauseListener extends PlayerScreen.Pause {
    public PlayPauseListener(PlayAudio_Drum_Main_Activity activity) {
        super(PlayerScreen.of(activity));
    }
}
