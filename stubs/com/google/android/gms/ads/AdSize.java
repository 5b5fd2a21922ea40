// Stand-in for the Google Mobile Ads banner size: the adaptive factory keeps the width (dp) asked for.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public final int width;

    private AdSize(int width) {
        this.width = width;
    }

    /**
     * Keeps only the width; the SDK also works out a fitting banner height.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
