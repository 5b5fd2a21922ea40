/*
 * Stores the tapped theme row in the static AppConstants.selectedIndex; the theme dialog's Ok
 * handler reads it, and nothing is saved before that.
 */
package com.velvebex.classicalrealpiano.Activity;

import android.content.DialogInterface;

import config.AppConstants;

public final class ThemeSelectListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppConstants.selectedIndex = which;
    }
}
