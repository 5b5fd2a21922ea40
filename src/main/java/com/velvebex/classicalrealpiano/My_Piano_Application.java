/*
 * Initializes the Mobile Ads SDK with an empty completion callback, then creates AppOpenManager;
 * its constructor registers it for lifecycle events, so no reference is kept here.
 */
package com.velvebex.classicalrealpiano;

import android.annotation.SuppressLint;
import android.app.Application;

import com.google.android.gms.ads.MobileAds;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak"})
public class My_Piano_Application extends Application {
    public static final int defaultValue = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        InitCallback initCallback = new InitCallback();
        MobileAds.initialize(this, initCallback);
        new AppOpenManager(this);
    }
}
