// Stand-in for a Google Mobile Ads internal singleton (obfuscated name c.d.b.a.e.a.n50): nothing to set up here.
package c.d.b.a.e.a;

import android.content.Context;

public class n50 {
    public static n50 b;

    public void a(Context context, String appId) {
    }
}
