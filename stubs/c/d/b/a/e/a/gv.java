// Stand-in for the Google Mobile Ads flag registry (obfuscated name c.d.b.a.e.a.gv): i3 keeps the SDK's own
// init-complete callback (tt) on, so the listener is called by it.
package c.d.b.a.e.a;

import android.content.Context;

public class gv {
    public static final gv i3 = new gv(true);
    public final boolean value;

    private gv(boolean value) {
        this.value = value;
    }

    public static void a(Context context) {
    }
}
