/*
 * Bridges the ad SDK back to the song keyboard: dismissal of the full-screen ad is the signal to
 * carry on with the keyboard's pending navigation.
 */
package com.velvebex.classicalrealpiano.Auto_Play_Song.activity;

import com.google.android.gms.ads.FullScreenContentCallback;

/** When the song keyboard's interstitial is dismissed, opens the screen the keyboard was going to. */
public class InterstitialContentCallback extends FullScreenContentCallback {
    public final Piano_Song_Keyboard_Activity activity;

    public InterstitialContentCallback(Piano_Song_Keyboard_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.launchPendingActivity();
    }
}
