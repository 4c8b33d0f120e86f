/*
 * Shows an app-open ad each time the whole process returns to the foreground. The
 * activity-lifecycle callbacks keep currentActivity pointing at the last started activity. Process
 * ON_START then shows the loaded ad over that activity. When the user dismisses it, the ad is
 * dropped and fetchAd loads the next one, so each loaded ad is shown at most once. The isShowingAd
 * flag stops a second ON_START from showing the ad again while it is still on screen.
 */
package com.telrovik.all_movie;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an AdMob app-open ad over the activity in front each time the process comes to the
 * foreground, and loads the next one. AppOpenManager_LifecycleAdapter delivers ON_START.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private final MyApplication myApplication;
    /**
     * Holds the ad from the last successful load, or null before the first load and after each
     * dismissal.
     */
    private AppOpenAd appOpenAd;
    private Activity currentActivity;
    private boolean isShowingAd;

    /**
     * Registering for both callback kinds here means the instance starts tracking as soon as it is
     * built; fetching at once gives the first foreground a chance to find an ad ready.
     */
    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        fetchAd();
    }

    private void fetchAd() {
        AppOpenAd.load(myApplication, Config.admob_appopen_ads, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        // Only success is handled, so after a failed load appOpenAd stays null and
                        // onStart shows nothing until another fetchAd runs.
                        appOpenAd = ad;
                    }
                });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Nothing is shown if an ad is already on screen, none has loaded yet, or no activity is
        // currently started to host it.
        if (isShowingAd || appOpenAd == null || currentActivity == null) return;
        appOpenAd.show(currentActivity, new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // The shown ad is not reused: it is cleared before reloading, so a later ON_START
                // that comes before the new load completes is skipped by the null check.
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference only when the destroyed activity is the tracked one, so an activity
        // started later is not lost and a destroyed one is never used to host the ad.
        if (currentActivity == activity) currentActivity = null;
    }
}
