/*
 * Stores the tapped row in the shared AppConstants.selectedIndex, which the note names Ok button
 * reads and saves.
 */
package com.velvebex.classicalrealpiano.Auto_Play_Song.activity;

import android.content.DialogInterface;

import config.AppConstants;

public final class NoteNamesSelectListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        AppConstants.selectedIndex = which;
    }
}
