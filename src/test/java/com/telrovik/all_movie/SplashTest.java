/*
 * Checks each way the splash screen can end. Online against the stub server, it copies the served
 * settings into Config, preloads six Facebook interstitials and starts Main_Activity. With no
 * network, it waits at least three seconds and leaves Config unchanged. If the settings server
 * says no or can't be reached, Config is also left unchanged. Every path starts Main_Activity
 * exactly once.
 */
package com.telrovik.all_movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Config fields are static, so they are seeded before each test. A "kept" value that survives
     * shows the splash did not overwrite it.
     */
    @Before
    public void keepConfig() throws Exception {
        App.useStubServer();
        Config.facebook_inter_ads = "kept";
        Config.admob_inter_ads = "kept";
        Config.admob_time = "30000";
    }

    @Test
    public void onlineFillsConfigPreloadsSixInterstitialsAndOpensMain() throws Exception {
        Robolectric.buildActivity(Splash_Activity.class).setup();
        assertEquals(Main_Activity.class.getName(), App.nextStarted().getComponent().getClassName());
        assertEquals("served_facebook_inter_ads", Config.facebook_inter_ads);
        assertEquals("served_facebook_nativebanner4_ads", Config.facebook_nativebanner4_ads);
        // Two served keys, slash-joined, are expected in one Config field.
        assertEquals("served_admob_inter_ads/served_admob_inter1_ads", Config.admob_inter_ads);
        assertEquals("served_admob_appopen_ads/served_admob_appopen1_ads", Config.admob_appopen_ads);
        assertEquals("60000", Config.admob_time);
        // The stub ads load on a post to the main looper, so the test polls instead of asserting
        // at once.
        App.waitUntil(() -> Splash_Activity.interstitialAd.isAdLoaded() && Splash_Activity.interstitialAd2.isAdLoaded()
                && Splash_Activity.interstitialAd3.isAdLoaded() && Splash_Activity.interstitialAd4.isAdLoaded()
                && Splash_Activity.interstitialAd5.isAdLoaded() && Splash_Activity.interstitialAd6.isAdLoaded());
    }

    @Test
    public void offlineOpensMainAfterThreeSeconds() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash takes its offline path.
        shadowOf(cm).setActiveNetworkInfo(null);
        long start = System.currentTimeMillis();
        Robolectric.buildActivity(Splash_Activity.class).setup();
        assertEquals(Main_Activity.class.getName(), App.nextStarted().getComponent().getClassName());
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertEquals("kept", Config.facebook_inter_ads);
        // Only the sixth interstitial is expected to be loaded on the offline path.
        assertTrue(Splash_Activity.interstitialAd6.isAdLoaded());
    }

    @Test
    public void refusedOrFailedSettingsKeepConfigAndStillOpenMain() throws Exception {
        // Port 0 takes a free port. The reply is HTTP 200 but has success false, so its data must
        // not reach Config.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            byte[] body = "{\"success\": false, \"data\": {\"facebook_inter_ads\": \"x\"}}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        // The socket only reserves a free port. Once it is closed, a request to that port is
        // refused, which gives the second URL its failure.
        try (ServerSocket closed = new ServerSocket(0)) {
            for (String url : new String[]{"http://127.0.0.1:" + refusing.getAddress().getPort() + "/settings",
                    "http://127.0.0.1:" + closed.getLocalPort() + "/settings"}) {
                closed.close();
                Config.URL = url;
                Robolectric.buildActivity(Splash_Activity.class).setup();
                assertEquals(Main_Activity.class.getName(), App.nextStarted().getComponent().getClassName());
                assertEquals("kept", Config.facebook_inter_ads);
                assertEquals("kept", Config.admob_inter_ads);
                // A second started activity would mean the splash opened Main_Activity more than
                // once.
                assertNull(App.app().peekNextStartedActivity());
            }
        } finally {
            // Stops at once, without waiting for exchanges still in progress.
            refusing.stop(0);
        }
    }
}
