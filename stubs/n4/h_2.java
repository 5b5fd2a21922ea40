// Stand-in for the Google Mobile Ads banner view (obfuscated name n4.h_2): an empty view; no network, no ad content.
// The other banner spellings extend it.
package n4;

import android.content.Context;
import android.widget.FrameLayout;

public class h_2 extends FrameLayout {
    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(g_2 adSize) {
    }

    public void a(f_2 request) {
    }
}
