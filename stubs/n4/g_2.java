// Stand-in for the Google Mobile Ads banner size (obfuscated name n4.g_2): a(ctx, width) keeps the width (dp).
package n4;

import android.content.Context;

public class g_2 {
    public final int width;

    private g_2(int width) {
        this.width = width;
    }

    public static g_2 a(Context context, int width) {
        return new g_2(width);
    }
}
