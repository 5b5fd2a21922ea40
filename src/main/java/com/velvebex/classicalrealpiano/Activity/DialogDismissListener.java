/*
 * Click handler that closes the given alert dialog, whichever dialog button was clicked.
 */
package com.velvebex.classicalrealpiano.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Dismisses the stored dialog, not the dialogInterface argument.
        this.dialog.dismiss();
    }
}
