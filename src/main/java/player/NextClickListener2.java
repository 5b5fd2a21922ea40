package player;

import com.velvebex.classicalrealpiano.recording.PlayAudio_Piano__Song_Main_Activity;

import playback.PlayerScreen;

// Next button of the piano song recordings player.
public class NextClickListener2 extends PlayerScreen.Step {
    public NextClickListener2(PlayAudio_Piano__Song_Main_Activity activity) {
        super(PlayerScreen.of(activity), 1);
    }
}
