/*
 * Sets up the home screen: onCreate wires each button to its listener class and starts loading one
 * interstitial ad, which AdLoadListener stores in interstitialAd and hooks to an AdDismissCallback
 * once it arrives. Settings opens through openSettings, which is keyed by pendingAction. Back is
 * replaced by an exit dialog whose buttons hand off to RateAppListener and CloseAppListener. The
 * static arrays and folder strings are read directly by the other screens.
 */
package com.velvebex.classicalrealpiano.App_Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velvebex.classicalrealpiano.Activity.Settings_Activity;
import com.velvebex.classicalrealpiano.R;

import app.listeners.AdDismissCallback;
import app.listeners.CloseAppListener;
import app.listeners.DrumSetClickListener;
import app.listeners.MarketClickListener;
import app.listeners.RateAppListener;
import app.listeners.RecordsClickListener;
import app.listeners.SettingsClickListener;
import app.listeners.XylophoneClickListener;
import app.listeners.ShowDialogListener;

/**
 * Home screen: opens each instrument, the records and the settings, and holds the names and
 * folders that the screens share.
 */
public class Piano_Start_Activity extends Activity {
    public static String[] noteNames = {"C Keys Only", "Letters (c d e)", "Notes (C4 D4)", "Solfege (Do Re Mi)",
            "Alternate (Sa Re Ga)"};
    public static String[] themeNames = {"Classic", "Ivory", "Ocean", "Forest", "Sunset", "Night", "Plain"};
    /**
     * HapticFeedback.setLevel turns the position in this array into strength, from 0 for "Off" up
     * to full for "Strong", and matches the exact text, so reordering or renaming an entry changes
     * or zeroes the vibration.
     */
    public static String[] hapticOptions = {"Off", "Very Light", "Light", "MEDIUM", "Strong"};
    // MediaStore RELATIVE_PATH values: each recorder writes under one, and each list finds its files
    // with _data LIKE %value%.
    public static String recordingDirectory = "Music/Piano Song/";
    public static String recordingFolder = recordingDirectory;
    public static String drumDirectory = "Music/Drums/";
    public static String drumPadDirectory = "Music/DrumPad/";
    public static String recordingFolderName = drumPadDirectory;

    // 1 = select-type dialog shown, 3 = settings button.
    public int pendingAction;
    public InterstitialAd interstitialAd;
    public AdView adView;
    public FrameLayout adContainer;
    public ImageView closeIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piano_start);
        findViewById(R.id.btn_drums).setOnClickListener(new DrumSetClickListener(this));
        findViewById(R.id.btn_xylophone).setOnClickListener(new XylophoneClickListener(this));
        findViewById(R.id.btn_piano).setOnClickListener(new ShowDialogListener(this));
        findViewById(R.id.btn_records).setOnClickListener(new RecordsClickListener(this));
        findViewById(R.id.btn_more_apps).setOnClickListener(new MarketClickListener(this));
        findViewById(R.id.btn_settings).setOnClickListener(new SettingsClickListener(this));
        // The load is asynchronous, so interstitialAd stays null until onAdLoaded runs.
        InterstitialAd.load(this, getString(R.string.ad_id_interstitial),
                new AdRequest.Builder().build(), new AdLoadListener());
    }

    // Runs the action that pendingAction names, directly or after the interstitial is dismissed.
    public void openSettings() {
        // Only action 3 opens Settings_Activity here; any other pendingAction value leaves the
        // screen as it is.
        if (pendingAction == 3) {
            startActivity(new Intent(this, Settings_Activity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling is not called, so leaving the screen is up to the dialog's
        // listeners.
        new AlertDialog.Builder(this)
                .setTitle(R.string.exit_title)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.exit_rate, new RateAppListener(this))
                .setNegativeButton(R.string.exit_close, new CloseAppListener(this))
                .show();
    }

    public class AdLoadListener extends InterstitialAdLoadCallback {
        /**
         * Gives access to the outer activity, because AdDismissCallback is handed this listener
         * rather than the activity.
         */
        public final Piano_Start_Activity host = Piano_Start_Activity.this;

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            interstitialAd = ad;
            // Set as soon as the ad arrives, so whenever it is shown later, its dismissal reaches
            // AdDismissCallback.
            interstitialAd.setFullScreenContentCallback(new AdDismissCallback(this));
        }
    }
}
