/*
 * Passes the drum pad player to RecordingsPage from a public no-argument constructor, which the
 * system needs to recreate the fragment.
 */
package fragments;

import com.velvebex.classicalrealpiano.recording.PlayAudio_Drum_Main_Activity;

// The DrumPad tab of the My Recording screen.
public class DrumPadFragment extends RecordingsPage {
    public DrumPadFragment() {
        super(PlayAudio_Drum_Main_Activity.class);
    }
}
