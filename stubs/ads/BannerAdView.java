// Stand-in for the project's second banner view name (Google Mobile Ads AdView): the same empty view as ads.AdView.
package ads;

import android.content.Context;

public class BannerAdView extends AdView {
    public BannerAdView(Context context) {
        super(context);
    }
}
