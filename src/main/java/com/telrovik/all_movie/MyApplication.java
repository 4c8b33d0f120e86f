/*
 * Runs once per process before any activity: starts the Audience Network and Mobile Ads SDKs,
 * registers one device as an ad test device, and creates the AppOpenManager with this application.
 */
package com.telrovik.all_movie;

import android.app.Application;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application {

    AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);

        AudienceNetworkAds.isInAdsProcess(this);
        AdSettings.addTestDevice("31a65cbe-84a7-4652-b749-654f6b21bead");
        MobileAds.initialize(this, initializationStatus -> {
        });
        appOpenManager = new AppOpenManager(this);
    }

}
