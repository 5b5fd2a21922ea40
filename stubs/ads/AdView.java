// Stand-in for the project's banner view wrapper (Google Mobile Ads AdView): an empty view; no network, no ad content.
package ads;

import android.content.Context;

public class AdView extends n4.h_2 {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
    }
}
