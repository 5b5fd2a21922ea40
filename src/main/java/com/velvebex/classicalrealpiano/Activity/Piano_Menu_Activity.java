/*
 * When created, the screen starts loading one interstitial, keeps it in interstitialAd once it
 * loads, and gives it a PianoMenuResetTask as its full-screen callback. The song-keyboard button
 * shows the held ad, or calls launchSelectedActivity at once when no ad is held.
 * launchSelectedActivity is public, so code outside this class can start the song keyboard.
 */
package com.velvebex.classicalrealpiano.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velvebex.classicalrealpiano.Auto_Play_Song.activity.Piano_Song_Keyboard_Activity;
import com.velvebex.classicalrealpiano.R;

import app.ui.handlers.PianoMenuResetTask;

/**
 * The piano menu: its pick opens the song keyboard, after the interstitial when one is loaded.
 */
public class Piano_Menu_Activity extends Activity {
    // The key size ("1.0" = normal) the settings screen resets to.
    public static String defaultKeySize = "1.0";
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.piano_menu_activity);
        findViewById(R.id.btn_song_keyboard).setOnClickListener(view -> {
            // With an ad held, the click only shows the ad and does not start the song keyboard
            // itself.
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                launchSelectedActivity();
            }
        });
        // interstitialAd stays null until this load succeeds, so the button opens the song
        // keyboard directly until then.
        InterstitialAd.load(this, getString(R.string.ad_id_interstitial),
                new AdRequest.Builder().build(), new AdLoadListener());
    }

    public void launchSelectedActivity() {
        startActivity(new Intent(this, Piano_Song_Keyboard_Activity.class));
    }

    public class AdLoadListener extends InterstitialAdLoadCallback {
        /**
         * Exposes the outer activity to PianoMenuResetTask, which is constructed with this
         * listener.
         */
        public final Piano_Menu_Activity host = Piano_Menu_Activity.this;

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            interstitialAd = ad;
            interstitialAd.setFullScreenContentCallback(new PianoMenuResetTask(this));
        }
    }
}
