/*
 * Shows an app-open ad when the app process starts or resumes in the foreground. It listens to
 * activity callbacks, to keep currentActivity as the latest started or resumed activity, and to
 * ProcessLifecycleOwner, whose start and resume events call showAdIfAvailable. All state is
 * static: the loaded ad, its load time and isAdShowing. showAdIfAvailable either shows a fresh ad
 * or requests one, and dismissing a shown ad clears it and loads the next.
 */
package com.velvebex.classicalrealpiano;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public static AppOpenAd appOpenAd = null;
    public static boolean isAdShowing = false;
    public static Activity currentActivity;
    public static My_Piano_Application application;
    public static long loadTime;

    /**
     * The application is stored before registration because loadAd passes it to AppOpenAd.load.
     */
    public AppOpenManager(My_Piano_Application myApplication) {
        application = myApplication;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

    }

    /**
     * Returns early when a fresh ad is held; otherwise it requests one. The unit id is read
     * through currentActivity, so that must be set here. A failed load leaves appOpenAd null, so
     * the next start or resume tries again.
     */
    public static void loadAd() {
        if (isAdAvailable()) {
            return;
        }

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();

        AppOpenAd.load(
                application, currentActivity.getString(R.string.ad_id_appopen), adRequest,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        AppOpenManager.appOpenAd = ad;
                        // Milliseconds since the epoch; isAdAvailable compares it with the current
                        // time.
                        AppOpenManager.loadTime = (new Date()).getTime();

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                    }

                });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Tracked so showAdIfAvailable has an activity to show the ad over.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the held activity is dropped; an older one destroyed later leaves the newer held.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /**
     * Process-wide events, delivered once for the whole app and not for each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        showAdIfAvailable();
    }


    /**
     * When an ad is already on screen, this goes to the else branch; loadAd then returns at once
     * while the held ad is still fresh.
     */
    public static void showAdIfAvailable() {
        if (!isAdShowing && isAdAvailable()) {
            // onAdDismissedFullScreenContent drops the used ad, clears the flag and loads the next
            // one, so each ad is shown once.
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    appOpenAd = null;
                    isAdShowing = false;
                    loadAd();
                }


                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Only the flag is reset; the ad stays held, so the next start or resume tries
                    // to show it again.
                    isAdShowing = false;
                }


                @Override
                public void onAdShowedFullScreenContent() {
                    // Set the flag to true.
                    isAdShowing = true;
                }
            };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Set before show, as the shown report comes later and a resume may follow at once.
            isAdShowing = true;
            appOpenAd.show(currentActivity);

        } else {
            loadAd();
        }
    }

    // A loaded ad is used only within four hours of loading.
    public static boolean isAdAvailable() {
        // Loaded at 0 ms, the ad is still usable at 14,399,999 ms but not at 14,400,000.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }
}
