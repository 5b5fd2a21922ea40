/*
 * Binds a Step of +1 to a player screen; each constructor builds its own PlayerScreen from the
 * given activity's player and views as they are at that moment.
 */
package playback;

import com.velvebex.classicalrealpiano.recording.PlayAudio_Piano_Main_Activity;
import com.velvebex.classicalrealpiano.recording.Play_Main_Xylophone_AudioActivity;

// Next button of the piano keyboard and xylophone recordings players.
public class NextClickListener extends PlayerScreen.Step {
    public NextClickListener(PlayAudio_Piano_Main_Activity activity) {
        super(PlayerScreen.of(activity), 1);
    }

    public NextClickListener(Play_Main_Xylophone_AudioActivity activity) {
        super(PlayerScreen.of(activity), 1);
    }
}
