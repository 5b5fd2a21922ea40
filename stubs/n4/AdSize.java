// Stand-in for the Google Mobile Ads banner size (package n4): a(ctx, width) keeps the width (dp).
package n4;

import android.content.Context;

public class AdSize {
    public final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize a(Context context, int width) {
        return new AdSize(width);
    }
}
