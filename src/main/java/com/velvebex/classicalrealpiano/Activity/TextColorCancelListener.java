/*
 * Cancel handler for the text-color picker: closes it, leaving textColor and the stored color
 * unchanged.
 */
package com.velvebex.classicalrealpiano.Activity;

import android.content.DialogInterface;

public final class TextColorCancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
