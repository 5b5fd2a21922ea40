// Stand-in for the Google Mobile Ads app-open ad (package p4): loads always succeed, showing reports the ad shown,
// then dismissed at once; no network, no ad content. shownCount counts shows.
package p4;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.s_2;
import c.d.b.a.e.a.kf0;
import n4.AdRequest;
import n4.LoadAdError;

public class AppOpenAd {
    public static int shownCount;
    private s_2 callback;

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback loadCallback) {
        kf0.b.post(() -> loadCallback.onAdLoaded(new AppOpenAd()));
    }

    public void setFullScreenContentCallback(s_2 callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        shownCount++;
        if (callback != null) {
            callback.j();
            callback.f();
        }
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
