/*
 * Links the drum pad's ad to its song picker through the activity's interstitialAd field.
 */
package com.velvebex.classicalrealpiano.drumset;

import com.google.android.gms.ads.FullScreenContentCallback;

// The drum pad's interstitial callback: once the ad is dismissed, the song picker the select
// button asked for opens, and later clicks open it directly.
public class AdContentCallback extends FullScreenContentCallback {
    private final Play_Drum_Pad_Activity activity;

    public AdContentCallback(Play_Drum_Pad_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A shown interstitial cannot be shown again, so the reference is dropped before the
        // picker opens.
        activity.interstitialAd = null;
        activity.openSongPicker();
    }
}
