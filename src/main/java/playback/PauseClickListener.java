/*
 * A PlayerScreen.Pause over the xylophone screen, whose player and views are taken when the
 * listener is built.
 */
package playback;

import com.velvebex.classicalrealpiano.recording.Play_Main_Xylophone_AudioActivity;

// Pause/resume button of the xylophone recordings player.
public class PauseClickListener extends PlayerScreen.Pause {
    public PauseClickListener(Play_Main_Xylophone_AudioActivity activity) {
        super(PlayerScreen.of(activity));
    }
}
