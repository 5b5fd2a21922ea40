// Stand-in for the project's interstitial wrapper (Google Mobile Ads InterstitialAd; c = setFullScreenContentCallback):
// loads always succeed, showing reports the ad shown, then dismissed at once; no network, no ad content.
package interstitial;

import ads.AdRequest;
import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.s_2;
import c.d.b.a.e.a.kf0;

public class InterstitialAd {
    private s_2 callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        kf0.b.post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void c(s_2 callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.j();
            callback.f();
        }
    }
}
