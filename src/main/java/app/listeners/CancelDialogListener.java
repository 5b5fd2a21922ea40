/*
 * Closes a dialog on click, clearing FLAG_DIM_BEHIND first so the screen behind is no longer
 * dimmed; the activity argument is accepted but not kept.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;

public class CancelDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogListener(Piano_Start_Activity piano_start_activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.dismiss();
    }
}
