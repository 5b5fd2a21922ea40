// Stand-in for the Google Mobile Ads client singleton (obfuscated name u4.r2_2): d(ctx, listener) = MobileAds.initialize,
// which completes at once and calls the listener on the main looper; no network.
package u4;

import android.content.Context;
import c.d.b.a.e.a.kf0;
import s4.b_2;

public class r2_2 {
    private static final r2_2 instance = new r2_2();

    public static r2_2 c() {
        return instance;
    }

    public void d(Context context, b_2 listener) {
        kf0.b.post(listener::a);
    }
}
