/*
 * Steps -1 through the piano keyboard screen's list; on the first row a click does nothing.
 */
package playback;

import com.velvebex.classicalrealpiano.recording.PlayAudio_Piano_Main_Activity;

// Previous button of the piano keyboard recordings player.
public class PrevClickListener extends PlayerScreen.Step {
    public PrevClickListener(PlayAudio_Piano_Main_Activity activity) {
        super(PlayerScreen.of(activity), -1);
    }
}
