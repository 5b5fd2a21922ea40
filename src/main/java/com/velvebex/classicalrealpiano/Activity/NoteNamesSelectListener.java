/*
 * Records the tapped note-names row in the static AppConstants.selectedIndex, which the dialog's
 * Ok handler then reads and saves.
 */
package com.velvebex.classicalrealpiano.Activity;

import android.content.DialogInterface;

import config.AppConstants;

public final class NoteNamesSelectListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppConstants.selectedIndex = which;
    }
}
