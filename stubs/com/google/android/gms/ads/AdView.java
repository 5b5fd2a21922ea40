// Stand-in for the Google Mobile Ads banner view (real name, plus the old obfuscated a(e_2)/setAdSize(f) members):
// an empty view; no network, no ad content.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends n4.h_2 {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdSize(c.d.b.a.a.f adSize) {
    }

    public void loadAd(AdRequest request) {
    }

    public void a(c.d.b.a.a.e_2 request) {
    }
}
