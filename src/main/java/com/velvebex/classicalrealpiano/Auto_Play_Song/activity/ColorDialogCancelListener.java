/*
 * Cancel button of the text colour picker: dismisses it and leaves the stored colour and swatch
 * unchanged.
 */
package com.velvebex.classicalrealpiano.Auto_Play_Song.activity;

import android.content.DialogInterface;

public final class ColorDialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
