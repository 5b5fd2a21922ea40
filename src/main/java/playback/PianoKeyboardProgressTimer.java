/*
 * A PlayerScreen.Timer for the piano keyboard screen; it ticks only once started and cancels
 * itself when the screen closes.
 */
package playback;

import com.velvebex.classicalrealpiano.recording.PlayAudio_Piano_Main_Activity;

// Clock of the piano keyboard recordings player.
public class PianoKeyboardProgressTimer extends PlayerScreen.Timer {
    public PianoKeyboardProgressTimer(PlayAudio_Piano_Main_Activity activity) {
        super(PlayerScreen.of(activity));
    }
}
