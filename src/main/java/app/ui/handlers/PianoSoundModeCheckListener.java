/*
 * Mode-dialog handler for the piano-sound choice. It stores 1002, closes the dialog, and then
 * either shows the held interstitial or reloads the sound set at once through continueAfterAd.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.widget.CompoundButton;

import com.velvebex.classicalrealpiano.Activity.PianoPlayScreen;

/**
 * Acts only on becoming checked: sets mode 1002, applies it and closes the picker.
 */
public class PianoSoundModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PianoPlayScreen screen;
    public final Dialog dialog;

    @Override 
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            screen.mode = 1002;
            // applyMode copies 1002 into soundMode, which continueAfterAd passes to
            // soundPlayer.prepare. From then on, press plays and records keys through the plain
            // piano calls.
            screen.applyMode();
            // The dialog is closed before any ad is shown over the screen.
            dialog.dismiss();
            // With an ad held, continueAfterAd is skipped here; PianoPlayResetTask runs it after
            // clearing the ad.
            if (screen.interstitialAd != null) {
                screen.interstitialAd.show(screen);
                return;
            }
            screen.continueAfterAd();
        }
    }

    public PianoSoundModeCheckListener(PianoPlayScreen screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }
}
