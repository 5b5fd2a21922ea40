// Stand-in for the Google Mobile Ads banner view: an empty view; no network, no ad content.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Does nothing here; the real banner requests an ad and shows it.
     */
    public void loadAd(AdRequest request) {
    }
}
