// Stand-in for the Google Mobile Ads interstitial (old obfuscated name c.d.b.a.a.x.a_2): loads always succeed,
// showing reports the ad dismissed at once; no network, no ad content.
package c.d.b.a.a.x;

import android.app.Activity;
import android.content.Context;
import c.d.b.a.a.e_2;
import c.d.b.a.a.j;
import c.d.b.a.e.a.kf0;

public class a_2 {
    private j callback;

    public static void a(Context context, String adUnitId, e_2 request, b_2 loadCallback) {
        kf0.b.post(() -> loadCallback.b(new a_2()));
    }

    public void b(j callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        if (callback != null) {
            callback.a();
        }
    }
}
