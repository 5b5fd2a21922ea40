/*
 * List screen without a title bar that shows ProgressListAdapter rows, an adaptive banner and an
 * interstitial ad loaded in the background. On every resume the progress map is read again from
 * ProgressStorage into the static ProgressListAdapter.progressMap and the list is refreshed, so
 * changes saved while another screen was open appear. The loaded interstitial is kept in a static
 * field together with a ProgressListResetTask callback. Leaving through Back or the back arrow
 * clears AppConstants.progressListOpen.
 */
package com.velvebex.classicalrealpiano.Activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velvebex.classicalrealpiano.R;

import util.DisplayUtils;

import adapter.ProgressListAdapter;

import storage.ProgressStorage;

import config.AppConstants;

import app.ui.handlers.ProgressListResetTask;

public class  Progress_List_Activity extends ListActivity implements View.OnClickListener {
    public ProgressListAdapter adapter;

    public FrameLayout adContainer;
    public AdView bannerAd;
    public static InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_list);
        // Errors while setting up the list are printed and swallowed, which leaves adapter null.
        try {
            getListView().setFastScrollEnabled(true);
            adapter = new ProgressListAdapter(Progress_List_Activity.this);
            setListAdapter(adapter);
        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.back_arrow_view).setOnClickListener(this);

        adContainer = findViewById(R.id.ad_view_container);
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.ad_id_banner));
        adContainer.addView(bannerAd);

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();

        DisplayMetrics display = DisplayUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Pixels to dp: 1080 px at density 3.0 gives 360, the width given to the adaptive AdSize.
        int width = (int) (display.widthPixels / display.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, width);

        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);
        // One interstitial load per onCreate; AdLoadListener stores the result.
        InterstitialAd.load(this, getString(R.string.ad_id_interstitial),
                new AdRequest.Builder().build(), new AdLoadListener());
    }

    // Keeps the loaded interstitial; its dismiss (ProgressListResetTask) clears it again.
    public class AdLoadListener extends InterstitialAdLoadCallback {
        /**
         * Stores the ad in the static field, then attaches a ProgressListResetTask built from this
         * listener as its full-screen callback.
         */
        @Override
        public void onAdLoaded(InterstitialAd ad) {
            interstitialAd = ad;
            interstitialAd.setFullScreenContentCallback(new ProgressListResetTask(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the static map wholesale before the adapter is told to redraw.
        ProgressListAdapter.progressMap = ProgressStorage.readProgress(getApplicationContext());
        Log.v("saveProgress", "progressMap Read from onResume in ListActivity");
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the default behaviour; clicks on list rows are not acted on here.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppConstants.progressListOpen = false;
    }

    @Override
    public void onClick(View v) {
        // Check which view was clicked
        int Id = v.getId();
        // The back arrow goes through onBackPressed, so it also clears the open flag.
        if (Id == R.id.back_arrow_view) {
            onBackPressed();

        }
    }
}
