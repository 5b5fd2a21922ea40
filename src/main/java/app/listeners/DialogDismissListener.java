/*
 * Dismisses a dialog on click after clearing its dim flag; ShowDialogListener attaches it to the
 * close icon, as CancelDialogListener is attached to the cancel text.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Piano_Start_Activity piano_start_activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.dismiss();
    }
}
