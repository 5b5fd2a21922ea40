/*
 * Cancel handler for the theme dialog: closes it without saving, so themeIndex and the stored
 * theme stay as they were.
 */
package com.velvebex.classicalrealpiano.Activity;

import android.content.DialogInterface;

public final class ThemeCancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
