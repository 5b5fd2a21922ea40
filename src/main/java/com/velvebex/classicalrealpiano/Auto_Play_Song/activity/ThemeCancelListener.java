/*
 * Cancel button of the theme dialog: dismisses it without saving, so the stored theme stays.
 */
package com.velvebex.classicalrealpiano.Auto_Play_Song.activity;

import android.content.DialogInterface;

public final class ThemeCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
