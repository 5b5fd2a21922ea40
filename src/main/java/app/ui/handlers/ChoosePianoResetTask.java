/*
 * Clears the chooser's interstitial reference once the user dismisses the ad, reaching the
 * activity through the ad-load listener's host, so the null check in the record click handler will
 * not show the same ad again.
 */
package app.ui.handlers;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.velvebex.classicalrealpiano.Activity.Choose_Piano_Activity;

public class ChoosePianoResetTask extends FullScreenContentCallback {
    public final Choose_Piano_Activity.AdLoadListener parent;
    @Override
    public void onAdDismissedFullScreenContent() { parent.host.interstitialAd = null; }
    public ChoosePianoResetTask(Choose_Piano_Activity.AdLoadListener parent) { super(); this.parent = parent; }
}
