/*
 * Clears the progress list's static interstitial field when the ad is dismissed; the parent
 * listener given to the constructor is not stored.
 */
package app.ui.handlers;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.velvebex.classicalrealpiano.Activity.Progress_List_Activity;

public class ProgressListResetTask extends FullScreenContentCallback {
    @Override
    public void onAdDismissedFullScreenContent() { Progress_List_Activity.interstitialAd = null; }
    public ProgressListResetTask(Progress_List_Activity.AdLoadListener parent) { }
}
