/*
 * Passes the xylophone player to RecordingsPage from a public no-argument constructor, which the
 * system needs to recreate the fragment.
 */
package fragments;

import com.velvebex.classicalrealpiano.recording.Play_Main_Xylophone_AudioActivity;

// The Xylophone tab of the My Recording screen.
public class XylophoneFragment extends RecordingsPage {
    public XylophoneFragment() {
        super(Play_Main_Xylophone_AudioActivity.class);
    }
}
