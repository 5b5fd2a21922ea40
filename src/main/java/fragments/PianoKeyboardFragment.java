/*
 * Passes the piano keyboard player to RecordingsPage from a public no-argument constructor, which
 * the system needs to recreate the fragment.
 */
package fragments;

import com.velvebex.classicalrealpiano.recording.PlayAudio_Piano_Main_Activity;

// The Piano Keyboard tab of the My Recording screen.
public class PianoKeyboardFragment extends RecordingsPage {
    public PianoKeyboardFragment() {
        super(PlayAudio_Piano_Main_Activity.class);
    }
}
