/*
 * Splash-screen dialog button that cancels the dialog and opens the system details page for this
 * app's own package. It is started for a result with request code 123, so the splash activity can
 * recognise the return in onActivityResult.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.velvebex.classicalrealpiano.App_Activity.App_Splash_Activity;

public class SplashSettingsListener implements DialogInterface.OnClickListener {
    public final App_Splash_Activity activity;

    public SplashSettingsListener(App_Splash_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Open device app settings
        activity.startActivityForResult(new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", activity.getPackageName(), null)),
                123
        );
    }
}
