/*
 * Links the xylophone's ad to its records screen by calling the activity's openRecords from the
 * SDK's dismissal callback.
 */
package helpers;

import com.google.android.gms.ads.FullScreenContentCallback;

import xylophone.XylophoneActivity;

/**
 * The xylophone's interstitial: when it is dismissed, the records screen opens.
 */
public class InterstitialCallback extends FullScreenContentCallback {
    public final XylophoneActivity activity;

    public InterstitialCallback(XylophoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.openRecords();
    }
}
