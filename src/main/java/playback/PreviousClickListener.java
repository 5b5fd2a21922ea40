/*
 * A Step of -1 over the xylophone screen; at row 0 the bounds check ignores the click.
 */
package playback;

import com.velvebex.classicalrealpiano.recording.Play_Main_Xylophone_AudioActivity;

// Previous button of the xylophone recordings player.
public class PreviousClickListener extends PlayerScreen.Step {
    public PreviousClickListener(Play_Main_Xylophone_AudioActivity activity) {
        super(PlayerScreen.of(activity), -1);
    }
}
