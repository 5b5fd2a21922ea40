// Stand-in for the project's banner size wrapper (Google Mobile Ads adaptive AdSize; factory under two names):
// keeps the width (dp).
package ads;

import android.content.Context;

public class AdSize {
    public final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize a(Context context, int width) {
        return new AdSize(width);
    }

    public static AdSize forWidth(Context context, int width) {
        return a(context, width);
    }
}
