/*
 * When the menu's interstitial ad is dismissed, clears the activity's ad field and then launches
 * the activity the user selected. Navigation therefore waits until the ad closes.
 */
package app.ui.handlers;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.velvebex.classicalrealpiano.Activity.Piano_Menu_Activity;

public class PianoMenuResetTask extends FullScreenContentCallback {
    public final Piano_Menu_Activity.AdLoadListener parent;
    @Override
    public void onAdDismissedFullScreenContent() {
        Piano_Menu_Activity activity = parent.host;
        activity.interstitialAd = null;
        activity.launchSelectedActivity();
    }
    public PianoMenuResetTask(Piano_Menu_Activity.AdLoadListener parent) { super(); this.parent = parent; }
}
