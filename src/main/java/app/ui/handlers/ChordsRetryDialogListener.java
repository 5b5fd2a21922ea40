/*
 * Dismisses the dialog held at construction, then calls the chords activity's retry on a new
 * background thread. This way retry runs off the UI thread and onClick returns at once.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.velvebex.classicalrealpiano.Activity.ChordsActivity;

public class ChordsRetryDialogListener implements DialogInterface.OnClickListener {
    public final ChordsActivity activity;
    public final AlertDialog dialog;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
        new ChordsRetryThread().start();
    }

    public class ChordsRetryThread extends Thread {
        @Override
        public void run() {
            activity.retry();
        }
    }

    public ChordsRetryDialogListener(ChordsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
