/*
 * When the play screen's interstitial is dismissed, clears the screen's ad reference and then
 * calls continueAfterAd. The screen resumes only after the ad closes.
 */
package app.ui.handlers;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.velvebex.classicalrealpiano.Activity.PianoPlayScreen;

public class PianoPlayResetTask extends FullScreenContentCallback {
    public final PianoPlayScreen.AdLoadListener parent;
    @Override
    public void onAdDismissedFullScreenContent() {
        PianoPlayScreen screen = parent.host;
        screen.interstitialAd = null;
        screen.continueAfterAd();
    }
    public PianoPlayResetTask(PianoPlayScreen.AdLoadListener parent) { super(); this.parent = parent; }
}
