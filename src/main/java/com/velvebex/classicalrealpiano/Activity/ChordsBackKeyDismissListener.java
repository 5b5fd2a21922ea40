/*
 * Dialog key listener that, on Back, clears Chords_Game_Activity.isDialogShowing and then
 * dismisses the dialog.
 */
package com.velvebex.classicalrealpiano.Activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class ChordsBackKeyDismissListener implements DialogInterface.OnKeyListener {
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Chords_Game_Activity.isDialogShowing = Boolean.FALSE;
            dialog.dismiss();
        }

        // Returning true consumes every key, Back or not, so none reaches the dialog's own key
        // handling.
        return true;
    }
}
