/*
 * Mode-dialog handler for the one-keyboard choice. applyMode hides the upper keyboard with GONE
 * and leaves soundMode unchanged, so the current sounds stay loaded.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.widget.CompoundButton;

import com.velvebex.classicalrealpiano.Activity.PianoPlayScreen;

/**
 * Acts only on becoming checked: sets mode 1003 and applies it; unlike 1002 and 1005, no ad or
 * continueAfterAd follows.
 */
public class OneKeyboardModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PianoPlayScreen screen;
    public final Dialog dialog;

    @Override 
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Uncheck events are ignored, so only the newly picked option acts.
        if (isChecked) {
            screen.mode = 1003;
            screen.applyMode();
            dialog.dismiss();
        }
    }

    public OneKeyboardModeCheckListener(PianoPlayScreen screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }
}
