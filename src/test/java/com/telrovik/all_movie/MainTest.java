/*
 * Checks the home screen against the stub server's eight categories. It checks the titles and
 * icons of the four strips, and how a tile opens First_Activity. With four interstitials loaded, a
 * tile opens only after the ad; with fresh unloaded ones, it opens at once. Each case is checked
 * on every strip.
 */
package com.telrovik.all_movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * The category names in the order the server sends them.
     */
    private static final List<String> ALL = Arrays.asList("Action", "Comedy", "Drama", "Horror", "Romance",
            "Thriller", "Animation", "Documentary");

    @Test
    public void showsTheServedCategoriesInFourStripsWithIcons() throws Exception {
        Main_Activity main = App.launch();
        // The two upper strips show the first seven categories, and the two grids show all eight.
        assertEquals(ALL.subList(0, 7), App.titles(App.list(main, R.id.recycler_category)));
        assertEquals(ALL.subList(0, 7), App.titles(App.list(main, R.id.recycler_circle)));
        assertEquals(ALL, App.titles(App.list(main, R.id.recycler_category_main)));
        assertEquals(ALL, App.titles(App.list(main, R.id.recycler_circle_main)));
        // The eighth tile of the circle grid gets an icon, the last entry of Main_Activity's eight
        // drawables.
        View tile = App.row(App.list(main, R.id.recycler_circle_main), 7);
        assertNotNull(((ImageView) tile.findViewById(R.id.thumbnail)).getDrawable());
    }

    @Test
    public void aTileOpensItsCategoryAfterALoadedInterstitialOrAtOnce() throws Exception {
        Main_Activity main = App.launch();
        int[] strips = {R.id.recycler_category, R.id.recycler_circle, R.id.recycler_category_main, R.id.recycler_circle_main};
        for (int strip : strips) {
            RecyclerView list = App.list(main, strip);
            // All four interstitials must be loaded first, so the tap takes the ad path whatever
            // the tile's code chooses.
            App.waitUntil(() -> Splash_Activity.interstitialAd2.isAdLoaded() && Splash_Activity.interstitialAd3.isAdLoaded()
                    && Splash_Activity.interstitialAd4.isAdLoaded() && Splash_Activity.interstitialAd5.isAdLoaded());
            App.row(list, 2).performClick();
            // Nothing starts on the tap itself; the category opens only once the interstitial is
            // done.
            assertNull("waits for the interstitial", App.app().peekNextStartedActivity());
            assertCategory(App.nextStarted(), "3", "Drama", 3);

            // Fresh instances with an empty placement id are never loaded, so the next tap must
            // open the category at once.
            Splash_Activity.interstitialAd2 = new InterstitialAd(main, "");
            Splash_Activity.interstitialAd3 = new InterstitialAd(main, "");
            Splash_Activity.interstitialAd4 = new InterstitialAd(main, "");
            Splash_Activity.interstitialAd5 = new InterstitialAd(main, "");
            App.row(list, 1).performClick();
            assertCategory(App.app().getNextStartedActivity(), "2", "Comedy", 2);
            // Loading the new instances again lets the wait at the top of the loop pass for the
            // next strip.
            for (InterstitialAd ad : new InterstitialAd[]{Splash_Activity.interstitialAd2, Splash_Activity.interstitialAd3,
                    Splash_Activity.interstitialAd4, Splash_Activity.interstitialAd5}) {
                ad.loadAd();
            }
        }
    }

    /**
     * The extras are read under the keys the app uses, "catagoryType" and "catname" as spelled
     * there, together with the numeric "subcat".
     */
    private static void assertCategory(Intent intent, String type, String name, int subcat) {
        assertEquals(First_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("catagoryType"));
        assertEquals(name, intent.getStringExtra("catname"));
        assertEquals(subcat, intent.getIntExtra("subcat", 0));
    }
}
