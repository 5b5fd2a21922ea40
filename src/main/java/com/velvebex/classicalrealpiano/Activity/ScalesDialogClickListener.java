/*
 * Dialog button handler that dismisses the dialog, sets the static Scales_Activity.isPlaying,
 * shows the stop image and plays the scale on a new thread. After playScale returns, that thread
 * clears isPlaying and stopRequested and switches the button back to the play image on the UI
 * thread.
 */
package com.velvebex.classicalrealpiano.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class ScalesDialogClickListener implements DialogInterface.OnClickListener {
    public final Scales_Activity scalesActivity;
    public final AlertDialog dialog;

    public ScalesDialogClickListener(Scales_Activity scales_activity, AlertDialog alertDialog) {

        scalesActivity = scales_activity;
        dialog = alertDialog;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();

        Scales_Activity.isPlaying = true;
        scalesActivity.playButton.setImageDrawable(Scales_Activity.stopDrawable);
        (new ScalesResetThread()).start();

    }

    // Plays the scale off the UI thread, then restores the play image.
    public final class ScalesResetThread extends Thread {
        public final void run() {
            // Runs on the worker thread; the flags below are cleared only after it returns.
            scalesActivity.playScale();
            Scales_Activity.isPlaying = false;
            Scales_Activity.stopRequested = false;
            // View changes must run on the UI thread, hence runOnUiThread.
            scalesActivity.runOnUiThread((Runnable) (new ScalesDialogClickListener.ScalesResetThread.ScalesResetImageRunnable()));
        }

        public final class ScalesResetImageRunnable implements Runnable {
            public final void run() {
                scalesActivity.playButton.setImageDrawable(Scales_Activity.playDrawable);
            }
        }
    }
}
