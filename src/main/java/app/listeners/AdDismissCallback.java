/*
 * Runs when a full-screen ad closes, reaching the start activity through the load listener's host
 * field.
 */
package app.listeners;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;

public class AdDismissCallback extends FullScreenContentCallback {
    public final Piano_Start_Activity.AdLoadListener parent;

    public AdDismissCallback(Piano_Start_Activity.AdLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Piano_Start_Activity activity = parent.host;
        // Clearing the interstitial means the next tap in ChoosePianoListener calls openSettings()
        // directly instead of trying to show this ad again.
        activity.interstitialAd = null;
        activity.openSettings();
    }
}
