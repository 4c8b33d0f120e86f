/*
 * Holds the shared settings: server addresses, ad ids and the interstitial interval, all as
 * mutable statics that other screens read and overwrite. It also stores long values in the default
 * SharedPreferences, builds thumbnail addresses and runs a fade-in.
 */
package com.telrovik.all_movie;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * The server's addresses, the ad ids (replaced by Splash_Activity from the server's settings) and
 * small helpers shared by the screens.
 */
public class Config {

    // Settings: the server's base address and the base of the video thumbnails.
    public static String server = "http://127.0.0.1:8080/";
    /**
     * Derived once, when the class initialises: reassigning server afterwards leaves this and the
     * URLs below on the old base, so each must be replaced separately, as App.useStubServer does.
     */
    public static String thumbnail_base = server + "vi/";

    public static String URL = server + "settings";
    public static String url_category = server + "categories";
    /**
     * Ends in "subcat=", so callers append the numeric subcategory id, for example Second_Activity
     * adds 1 and then "&" plus a timestamp.
     */
    public static String url_movie = server + "movies?subcat=";

    public static String facebook_native_ads = "", facebook_native1_ads = "", facebook_native2_ads = "",
            facebook_native3_ads = "", facebook_native4_ads = "", facebook_native5_ads = "";
    public static String facebook_inter_ads = "", facebook_inter1_ads = "", facebook_inter2_ads = "",
            facebook_inter3_ads = "", facebook_inter4_ads = "", facebook_inter5_ads = "";
    public static String facebook_nativebanner_ads = "", facebook_nativebanner1_ads = "",
            facebook_nativebanner2_ads = "", facebook_nativebanner3_ads = "", facebook_nativebanner4_ads = "";

    public static String admob_inter_ads = "ca-app-pub-3940256099942544/1033173712";
    public static String admob_native_ads = "ca-app-pub-3940256099942544/2247696110";
    public static String admob_appopen_ads = "ca-app-pub-3940256099942544/3419835294";

    public static String facebook_count = "3";
    // Milliseconds that must pass between two interstitials in First_Activity.
    public static String admob_time = "30000";

    public static void setDefaults(String key, long value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).apply();
    }

    /**
     * A key that was never written reads as 0, so an "adtime" that was never stamped looks
     * infinitely old.
     */
    public static long getDefaults(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, 0);
    }

    public static String getThumbnailUrl(String code) {
        // For example, code "vid00000007" becomes thumbnail_base + "vid00000007/0.jpg".
        return thumbnail_base + code + "/0.jpg";
    }

    public static void setAnimation(View view) {
        // Fades the view from fully transparent to opaque over 300 ms, starting at once.
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }
}
