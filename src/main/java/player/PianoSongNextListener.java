/*
 * Step of +1 over the piano song screen's recordings; beyond the end of the list the bounds check
 * ignores the click.
 */
package player;

import com.velvebex.classicalrealpiano.recording.PlayAudio_Piano__Song_Main_Activity;

import playback.PlayerScreen;

// Next button of the piano song recordings player.
public class PianoSongNextListener extends PlayerScreen.Step {
    public PianoSongNextListener(PlayAudio_Piano__Song_Main_Activity activity) {
        super(PlayerScreen.of(activity), 1);
    }
}
