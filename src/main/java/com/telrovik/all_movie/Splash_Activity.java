/*
 * Shows a splash screen, resets two launch preferences, then routes the app to Main_Activity with
 * six Facebook interstitial ads already loading. When a network is up, getdata fetches a JSON
 * config whose values overwrite static Config ad ids before the ads are created, so they use the
 * fetched ids. On fetch failure or bad JSON the ads are created from whatever Config already
 * holds. Offline, the ads are built from the current Config values and a background thread waits
 * three seconds before opening Main_Activity.
 */
package com.telrovik.all_movie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.facebook.ads.InterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;

public class Splash_Activity extends Activity {
    /**
     * The six interstitials are public static, so they stay reachable in the process after this
     * activity calls finish(); each is created from one Config id (inter_ads, inter1..inter5) and
     * only starts loading here.
     */
    public static InterstitialAd interstitialAd;
    public static InterstitialAd interstitialAd2;
    public static InterstitialAd interstitialAd3;
    public static InterstitialAd interstitialAd4;
    public static InterstitialAd interstitialAd5;
    public static InterstitialAd interstitialAd6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // Every launch overwrites these keys, so firstTime is always true and count always 0 at
        // startup, whatever earlier runs stored; apply() writes asynchronously.
        SharedPreferences preferences = getSharedPreferences("first_time", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("firstTime", true);
        editor.putInt("count", 0);

        editor.apply();


        // The online path reaches Main_Activity only from the network callbacks, so the splash
        // stays up until the request succeeds or fails.
        if (isNetworkConnected()) {
            getdata();

        } else {

            // Offline, nothing refreshes Config, so these ids are whatever values Config holds at
            // this point.
            interstitialAd = new InterstitialAd(this, Config.facebook_inter_ads);
            interstitialAd.loadAd();
            interstitialAd2 = new InterstitialAd(this, Config.facebook_inter1_ads);
            interstitialAd2.loadAd();
            interstitialAd3 = new InterstitialAd(this, Config.facebook_inter2_ads);
            interstitialAd3.loadAd();
            interstitialAd4 = new InterstitialAd(this, Config.facebook_inter3_ads);
            interstitialAd4.loadAd();
            interstitialAd5 = new InterstitialAd(this, Config.facebook_inter4_ads);
            interstitialAd5.loadAd();
            interstitialAd6 = new InterstitialAd(this, Config.facebook_inter5_ads);
            interstitialAd6.loadAd();

            // The three-second pause runs on its own thread so onCreate returns and the layout can
            // draw; if the thread is interrupted it logs the trace and never opens Main_Activity.
            Thread timer = new Thread() {

                @Override
                public void run() {
                    try {
                        sleep(3000);

                        Intent intent = new Intent(Splash_Activity.this, Main_Activity.class);
                        startActivity(intent);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            timer.start();
        }


    }

    private boolean isNetworkConnected() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, which short-circuits
        // to false before isConnected is called.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }


    void getdata() {
        // Appending the current time in milliseconds (for example URL?12345) makes every request
        // URL distinct, so a cached response for an earlier URL is not reused.
        AndroidNetworking.get(Config.URL + "?" + System.currentTimeMillis())
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("response",response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // getBoolean throws JSONException if "success" is absent; when it is
                            // false, Config is left unchanged and the ads below still load with
                            // the prior ids.
                            if (object.getBoolean("success")) {
                                JSONObject data = object.getJSONObject("data");
                                // Assignments run in order, so if a key is missing partway
                                // through, the fields already set keep their new values and the
                                // rest keep their old ones, because the exception jumps straight
                                // to the catch.
                                Config.facebook_native_ads = data.getString("facebook_native_ads");
                                Config.facebook_native1_ads = data.getString("facebook_native1_ads");
                                Config.facebook_native2_ads = data.getString("facebook_native2_ads");
                                Config.facebook_native3_ads = data.getString("facebook_native3_ads");
                                Config.facebook_native4_ads = data.getString("facebook_native4_ads");
                                Config.facebook_native5_ads = data.getString("facebook_native5_ads");
                                Config.facebook_inter_ads = data.getString("facebook_inter_ads");
                                Config.facebook_inter1_ads = data.getString("facebook_inter1_ads");
                                Config.facebook_inter2_ads = data.getString("facebook_inter2_ads");
                                Config.facebook_inter3_ads = data.getString("facebook_inter3_ads");
                                Config.facebook_inter4_ads = data.getString("facebook_inter4_ads");
                                Config.facebook_inter5_ads = data.getString("facebook_inter5_ads");
                                Config.facebook_nativebanner_ads = data.getString("facebook_nativebanner_ads");
                                Config.facebook_nativebanner1_ads = data.getString("facebook_nativebanner1_ads");
                                Config.facebook_nativebanner2_ads = data.getString("facebook_nativebanner2_ads");
                                Config.facebook_nativebanner3_ads = data.getString("facebook_nativebanner3_ads");
                                Config.facebook_nativebanner4_ads = data.getString("facebook_nativebanner4_ads");

                                // Each AdMob value joins two fetched strings with a slash, so "X"
                                // and "Y" become "X/Y".
                                Config.admob_inter_ads = data.getString("admob_inter_ads")+"/"+data.getString("admob_inter1_ads");
                                Config.admob_native_ads = data.getString("admob_native_ads")+"/"+data.getString("admob_native1_ads");
                                Config.admob_appopen_ads = data.getString("admob_appopen_ads")+"/"+data.getString("admob_appopen1_ads");

                                // Both values are kept as strings exactly as received; nothing
                                // here parses them as numbers.
                                Config.facebook_count = data.getString("facebook_count");
                                Config.admob_time = data.getString("admob_time");
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // This runs after the try block whether parsing succeeded or not, so the
                        // interstitials always pick up the newest Config ids available.
                        interstitialAd = new InterstitialAd(Splash_Activity.this, Config.facebook_inter_ads);
                        interstitialAd.loadAd();
                        interstitialAd2 = new InterstitialAd(Splash_Activity.this, Config.facebook_inter1_ads);
                        interstitialAd2.loadAd();
                        interstitialAd3 = new InterstitialAd(Splash_Activity.this, Config.facebook_inter2_ads);
                        interstitialAd3.loadAd();
                        interstitialAd4 = new InterstitialAd(Splash_Activity.this, Config.facebook_inter3_ads);
                        interstitialAd4.loadAd();
                        interstitialAd5 = new InterstitialAd(Splash_Activity.this, Config.facebook_inter4_ads);
                        interstitialAd5.loadAd();
                        interstitialAd6 = new InterstitialAd(Splash_Activity.this, Config.facebook_inter5_ads);
                        interstitialAd6.loadAd();


                        // finish() removes the splash from the back stack, so pressing back in
                        // Main_Activity does not return here.
                        Intent mainIntent = new Intent(Splash_Activity.this,Main_Activity.class);
                        startActivity(mainIntent);
                        finish();

                    }

                    @Override
                    public void onError(ANError anError) {
                        // A failed request, such as a timeout or an HTTP error, takes the same
                        // path as the offline branch, using the current Config ids but without the
                        // three-second delay.
                        interstitialAd = new InterstitialAd(Splash_Activity.this, Config.facebook_inter_ads);
                        interstitialAd.loadAd();
                        interstitialAd2 = new InterstitialAd(Splash_Activity.this, Config.facebook_inter1_ads);
                        interstitialAd2.loadAd();
                        interstitialAd3 = new InterstitialAd(Splash_Activity.this, Config.facebook_inter2_ads);
                        interstitialAd3.loadAd();
                        interstitialAd4 = new InterstitialAd(Splash_Activity.this, Config.facebook_inter3_ads);
                        interstitialAd4.loadAd();
                        interstitialAd5 = new InterstitialAd(Splash_Activity.this, Config.facebook_inter4_ads);
                        interstitialAd5.loadAd();
                        interstitialAd6 = new InterstitialAd(Splash_Activity.this, Config.facebook_inter5_ads);
                        interstitialAd6.loadAd();

                        Intent mainIntent = new Intent(Splash_Activity.this,Main_Activity.class);
                        startActivity(mainIntent);
                        finish();
                    }
                });
    }
}
