/*
 * PlayerScreen.Pause bound to the piano keyboard screen; it toggles the player that was set when
 * it was constructed.
 */
package playback;

import com.velvebex.classicalrealpiano.recording.PlayAudio_Piano_Main_Activity;

// Pause/resume button of the piano keyboard recordings player.
public class PianoKeyboardPauseListener extends PlayerScreen.Pause {
    public PianoKeyboardPauseListener(PlayAudio_Piano_Main_Activity activity) {
        super(PlayerScreen.of(activity));
    }
}
