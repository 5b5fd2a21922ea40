/*
 * Rating dialog button: opens the store page in a viewer, then stores false under pref_app_rate in
 * the shared app_prefs file.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;

public class RateAppListener implements DialogInterface.OnClickListener {

    public final Piano_Start_Activity activity;

    public RateAppListener(Piano_Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.classicalrealpiano")));

        Context baseContext = activity.getApplicationContext();
        // AppPrefs is built on demand from the application context, so the shared static instance
        // does not hold on to this activity.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = new AppPrefs(baseContext);
        }
        SharedPreferences.Editor editor = AppPrefs.instance.prefs.edit();
        editor.putBoolean("pref_app_rate", false);
        // commit() writes synchronously before returning, so the flag is saved by the time the
        // click handler ends.
        editor.commit();
    }
}
