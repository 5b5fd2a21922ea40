/*
 * Passes the piano song player to RecordingsPage from a public no-argument constructor, which the
 * system needs to recreate the fragment.
 */
package fragments;

import com.velvebex.classicalrealpiano.recording.PlayAudio_Piano__Song_Main_Activity;

// The Piano Song tab of the My Recording screen.
public class PianoSongFragment extends RecordingsPage {
    public PianoSongFragment() {
        super(PlayAudio_Piano__Song_Main_Activity.class);
    }
}
