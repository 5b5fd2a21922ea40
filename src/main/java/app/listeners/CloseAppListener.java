/*
 * Quits from a dialog button: dismisses the dialog, broadcasts an intent with the ACTION_CLOSE
 * action, then finishes the start activity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;

public class CloseAppListener implements DialogInterface.OnClickListener {
    public final Piano_Start_Activity activity;

    public CloseAppListener(Piano_Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.sendBroadcast(new Intent("ACTION_CLOSE"));
        activity.finish();
    }
}
