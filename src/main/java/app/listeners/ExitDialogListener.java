/*
 * Splash-screen dialog button that cancels the dialog and then finishes the splash activity
 * instead of moving on from it.
 */
package app.listeners;

import android.content.DialogInterface;

import com.velvebex.classicalrealpiano.App_Activity.App_Splash_Activity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final App_Splash_Activity activity;

    public ExitDialogListener(App_Splash_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }
}
