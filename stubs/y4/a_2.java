// Stand-in for the Google Mobile Ads interstitial (obfuscated name y4.a_2): loads always succeed, showing reports
// the ad shown, then dismissed at once; no network, no ad content.
package y4;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.s_2;
import c.d.b.a.e.a.kf0;
import n4.f_2;

public class a_2 {
    private s_2 callback;

    public static void b(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        kf0.b.post(() -> loadCallback.i(new a_2()));
    }

    public void c(s_2 callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
        if (callback != null) {
            callback.j();
            callback.f();
        }
    }
}
