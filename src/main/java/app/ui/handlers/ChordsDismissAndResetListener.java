/*
 * Button handler for a chords-screen dialog. It dismisses the dialog it was built with, not the
 * interface passed to onClick, and then calls the activity's reset.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.velvebex.classicalrealpiano.Activity.ChordsActivity;

public class ChordsDismissAndResetListener implements DialogInterface.OnClickListener {
    public final ChordsActivity activity;
    public final AlertDialog dialog;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
        activity.reset();
    }

    public ChordsDismissAndResetListener(ChordsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
