/*
 * Plays the scale off the UI thread and then clears the shared static isPlaying flag. Next it
 * posts a runnable that builds the result dialog with this thread's repeat flag. The dialog is
 * shown full-width only if the activity is not finishing.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.view.WindowManager;

import com.velvebex.classicalrealpiano.Activity.ScalesGameActivity;

public class ScalesGameThread extends Thread {
    public final ScalesGameActivity activity;
    public final boolean repeat;

    @Override
    public void run() {
        activity.playScale();
        ScalesGameActivity.isPlaying = false;
        activity.runOnUiThread(new ScalesResultDialogRunnable());
    }

    public class ScalesResultDialogRunnable implements Runnable {
        @Override
        public void run() {
            final AlertDialog dialog = activity.createResultDialog(ScalesGameThread.this.repeat);
            if (!activity.isFinishing()) {
                dialog.show();
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    public ScalesGameThread(ScalesGameActivity activity, boolean repeat) {
        this.activity = activity;
        this.repeat = repeat;
    }
}
