/*
 * Passes the seek bar's volume to the play screen as a fraction, using float division, so a volume
 * of 75 is stored as 0.75f.
 */
package app.ui.handlers;

import com.velvebex.classicalrealpiano.Activity.PianoPlayScreen;
import com.velvebex.classicalrealpiano.views.SoundVolumeSeekBarView;

public class PianoVolumeChangeListener implements SoundVolumeSeekBarView.VolumeChangeListener {
    public final PianoPlayScreen screen;
    public PianoVolumeChangeListener(PianoPlayScreen screen) { this.screen = screen; }
    @Override
    public void onVolumeChanged(int volume) { screen.volume = volume / 100f; }
}
