/*
 * Cancel handler for the note-names dialog: closes it, leaving noteNamesIndex and the stored row
 * unchanged.
 */
package com.velvebex.classicalrealpiano.Activity;

import android.content.DialogInterface;

public final class NoteNamesCancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
