/*
 * Button click listener that dismisses the AlertDialog it was built with, not the DialogInterface
 * handed to onClick.
 */
package com.velvebex.classicalrealpiano.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

// Separate listener class
public final class RecognitionDialogDismissListener implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;

    public RecognitionDialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Which button was pressed is not checked; every click dismisses.
        this.dialog.dismiss();
    }
}
