// Stand-in for the Google Mobile Ads SDK (not served): only the members this app calls.
// An ad loads on the main looper; show() puts a plain dialog over the activity and dismisses it
// later on the main looper.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAppOpenAdLoaded(new AppOpenAd()));
    }

    public void show(Activity activity, FullScreenContentCallback callback) {
        Dialog dialog = new Dialog(activity);
        dialog.setOwnerActivity(activity);
        TextView text = new TextView(activity);
        text.setText("Test app-open ad");
        dialog.setContentView(text);
        dialog.show();
        callback.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(() -> {
            dialog.dismiss();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
