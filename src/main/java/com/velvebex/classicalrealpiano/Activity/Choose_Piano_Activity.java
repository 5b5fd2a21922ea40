/*
 * When created, the screen starts loading one interstitial. Once loaded, the ad is kept in
 * interstitialAd and given a ChoosePianoResetTask as its full-screen callback. The play button
 * opens PianoPlayScreen directly. The records button goes through ChoosePianoRecordClickListener,
 * which gets this activity and so can see whether an ad is held.
 */
package com.velvebex.classicalrealpiano.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velvebex.classicalrealpiano.R;

import app.ui.handlers.ChoosePianoRecordClickListener;
import app.ui.handlers.ChoosePianoResetTask;

/**
 * Piano chooser: play opens the piano, records opens the saved note recordings (after the
 * interstitial while one is held).
 */
public class Choose_Piano_Activity extends Activity {
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_piano);
        findViewById(R.id.choose_play).setOnClickListener(v -> startActivity(new Intent(this, PianoPlayScreen.class)));
        findViewById(R.id.choose_records).setOnClickListener(new ChoosePianoRecordClickListener(this));
        // The ad unit comes from a string resource. interstitialAd stays null until this load
        // succeeds, and a failed load leaves it null.
        InterstitialAd.load(this, getString(R.string.ad_id_interstitial),
                new AdRequest.Builder().build(), new AdLoadListener());
    }

    public class AdLoadListener extends InterstitialAdLoadCallback {
        /**
         * Exposes the outer activity to ChoosePianoResetTask, which is constructed with this
         * listener.
         */
        public final Choose_Piano_Activity host = Choose_Piano_Activity.this;

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            // The ad is stored before its callback is set, so the reset task is attached before
            // the ad can be shown.
            interstitialAd = ad;
            interstitialAd.setFullScreenContentCallback(new ChoosePianoResetTask(this));
        }
    }
}
