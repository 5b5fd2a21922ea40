package playback;

import com.velvebex.classicalrealpiano.recording.PlayAudio_Piano_Main_Activity;

// Pause/resume button of the piano keyboard recordings player.
public class PauseClickListener2 extends PlayerScreen.Pause {
    public PauseClickListener2(PlayAudio_Piano_Main_Activity activity) {
        super(PlayerScreen.of(activity));
    }
}
