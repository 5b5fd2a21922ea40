/*
 * Cancel button of the note names dialog: dismisses it without saving, so the stored index stays.
 */
package com.velvebex.classicalrealpiano.Auto_Play_Song.activity;

import android.content.DialogInterface;

public final class NoteNamesCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
