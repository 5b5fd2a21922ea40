// Stand-in for the Google Mobile Ads banner size (old obfuscated name c.d.b.a.a.f): a(ctx, width) keeps the width (dp).
package c.d.b.a.a;

import android.content.Context;

public class f {
    public final int width;

    private f(int width) {
        this.width = width;
    }

    public static f a(Context context, int width) {
        return new f(width);
    }
}
