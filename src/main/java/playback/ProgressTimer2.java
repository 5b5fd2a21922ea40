package playback;

import com.velvebex.classicalrealpiano.recording.PlayAudio_Piano_Main_Activity;

// Clock of the piano keyboard recordings player.
public class ProgressTimer2 extends PlayerScreen.Timer {
    public ProgressTimer2(PlayAudio_Piano_Main_Activity activity) {
        super(PlayerScreen.of(activity));
    }
}
