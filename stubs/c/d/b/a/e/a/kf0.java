// Stand-in for the Google Mobile Ads main-thread handler (obfuscated name c.d.b.a.e.a.kf0); the ad stand-ins post
// their callbacks through it.
package c.d.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

public class kf0 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
