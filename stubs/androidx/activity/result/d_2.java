// Stand-in for a RelativeLayout.LayoutParams helper that R8 moved into androidx.activity.result (obfuscated d_2.d).
package androidx.activity.result;

import android.widget.RelativeLayout;

public final class d_2 {
    public static RelativeLayout.LayoutParams d(int width, int height, int verb, int anchor) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb, anchor);
        return params;
    }
}
