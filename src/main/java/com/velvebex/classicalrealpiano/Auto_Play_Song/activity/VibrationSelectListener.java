/*
 * Stores the tapped haptic row in the shared AppConstants.selectedIndex, which the haptic dialog's
 * Ok button reads and saves.
 */
package com.velvebex.classicalrealpiano.Auto_Play_Song.activity;

import android.content.DialogInterface;

import config.AppConstants;

public final class VibrationSelectListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppConstants.selectedIndex = which;
    }
}
