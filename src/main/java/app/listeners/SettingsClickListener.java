/*
 * Click handler for the start screen's settings button. It writes pendingAction 3 on the activity,
 * then shows the held interstitial, or opens settings at once when no interstitial is held.
 */
package app.listeners;

import android.view.View;

import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;

public class SettingsClickListener implements View.OnClickListener {
     public final Piano_Start_Activity activity;

    public SettingsClickListener(Piano_Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Set first so the value is in place on both the ad path and the direct openSettings()
        // path.
        activity.pendingAction = 3;
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
            return;
        }
        activity.openSettings();
    }
}
