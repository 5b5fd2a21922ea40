// Stand-in for the Google Mobile Ads banner view (package n4): an empty view; no network, no ad content.
package n4;

import android.content.Context;

public class AdView extends h_2 {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
    }
}
