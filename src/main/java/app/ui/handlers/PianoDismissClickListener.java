/*
 * View click handler that dismisses the dialog it was built with. The screen reference is stored,
 * but a click uses only the dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.velvebex.classicalrealpiano.Activity.PianoPlayScreen;

public class PianoDismissClickListener implements View.OnClickListener {
    public final PianoPlayScreen screen;
    public final Dialog dialog;
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
    public PianoDismissClickListener(PianoPlayScreen screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }
}
