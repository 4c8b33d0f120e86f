/*
 * Exercises the category screen end to end through the App helpers. It checks the movie grid with
 * its ad row, the loader dialog on success, on failure and when the screen is left, and the search
 * box. It also checks the interstitial's timing, the toolbar links, and the extras passed to the
 * player. Tests reach the subcategory through the home screen's first tile, and some of them
 * repoint Config.url_movie to force network failures.
 */
package com.telrovik.all_movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirstTest {

    /**
     * The Action movies as App.titles reads them: seven movies, with the native ad row, which has
     * no title view, at position 6.
     */
    private static final List<String> ACTION = Arrays.asList("Iron Harbor", "Last Run", "Night Chase", "Steel Rain",
            "Broken Bridge", "Desert Storm", "ad", "Final Strike");

    /** Opens the first category from the home screen and waits for its movies. */
    private static First_Activity openAction(Main_Activity main) throws Exception {
        // Tapping the first tile of the first strip gives the First_Activity intent, which is then
        // built and set up.
        First_Activity first = App.open(First_Activity.class, App.tap(App.list(main, R.id.recycler_category), 0));
        // The grid gets its adapter only after the server's reply is handled, so tests wait for it
        // before reading rows.
        App.waitUntil(() -> grid(first).getAdapter() != null);
        return first;
    }

    private static RecyclerView grid(First_Activity first) {
        return App.list(first, R.id.recycler_view);
    }

    private static View button(First_Activity first, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects every view in the window whose text contains the given text; get(0) throws if
        // there is no match.
        first.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void listsTheSubcategorysMoviesWithAdRowsAndTheNativeBanner() throws Exception {
        First_Activity first = openAction(App.launch());
        assertEquals("Action", ((android.widget.TextView) first.findViewById(R.id.actionbar_title)).getText().toString());
        assertEquals(ACTION, App.titles(grid(first)));
        // The loader dialog is expected to be dismissed once the movies arrive.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The native banner fills in asynchronously, so the test polls until a view with that text
        // is on screen.
        App.waitUntil(() -> button(first, "Test advertiser").isShown());
    }

    @Test
    public void aFailedRequestDismissesTheLoaderAndToasts() throws Exception {
        Main_Activity main = App.launch();
        // Binding to port 0 reserves a free port, and closing the socket at the end of the block
        // leaves nothing listening there, so the request is refused and the error path runs.
        try (ServerSocket closed = new ServerSocket(0)) {
            Config.url_movie = "http://127.0.0.1:" + closed.getLocalPort() + "/movies?subcat=";
        }
        App.open(First_Activity.class, App.tap(App.list(main, R.id.recycler_category), 0));
        App.waitUntil(() -> "Something Went Wrong, Check your Internet".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingBeforeTheReplyClosesThatScreensLoader() throws Exception {
        Main_Activity main = App.launch();
        // This time the socket stays open for the whole block, so the connection is accepted but
        // never answered, and the screen can be destroyed while the request is still pending.
        try (ServerSocket silent = new ServerSocket(0)) {
            Config.url_movie = "http://127.0.0.1:" + silent.getLocalPort() + "/movies?subcat=";
            Intent intent = App.tap(App.list(main, R.id.recycler_category), 0);
            ActivityController<First_Activity> left = Robolectric.buildActivity(First_Activity.class, intent).setup();
            Dialog loader = ShadowDialog.getLatestDialog();
            assertTrue(loader.isShowing());
            // Destroying the screen is expected to dismiss its own loader, even though no reply
            // has come.
            left.pause().stop().destroy();
            assertFalse(loader.isShowing());
        }
        // Once the socket closes the pending request fails, and its error toast still appears
        // after the screen is gone.
        App.waitUntil(() -> "Something Went Wrong, Check your Internet".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchFiltersIgnoringCaseAndAnEmptyBoxShowsAllAgain() throws Exception {
        First_Activity first = openAction(App.launch());
        // The uppercase query still matches "Night Chase", and the single result has no ad row,
        // because one item is fewer than the interval.
        first.search.setText("NIGHT");
        first.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("Night Chase"), App.titles(grid(first)));
        // An empty query restores the full list, including the ad row at position 6.
        first.search.setText("");
        first.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(ACTION, App.titles(grid(first)));
    }

    @Test
    public void theInterstitialShowsOnTheFirstOpenThenOnlyAfterAdmobTime() throws Exception {
        Main_Activity main = App.launch();
        // A 60 s interval means the second open, moments after the first, falls inside it.
        Config.admob_time = "60000";
        App.waitUntil(() -> Main_Activity.mInterstitialAd.isLoaded());
        openAction(main);
        // Main_Activity's onAdClosed stamps "adtime" when the interstitial closes, so a positive
        // value shows the first open displayed it.
        App.waitUntil(() -> Config.getDefaults("adtime", main) > 0);
        long shown = Config.getDefaults("adtime", main);

        App.waitUntil(() -> Main_Activity.mInterstitialAd.isLoaded());
        openAction(main);
        // An ad that is still loaded was not shown, because showing and closing would have
        // consumed it.
        assertTrue("too soon", Main_Activity.mInterstitialAd.isLoaded());

        // Moving the stamp 60000 ms back makes the elapsed time reach admob_time, so the next open
        // shows the ad again and writes a stamp no earlier than shown.
        Config.setDefaults("adtime", shown - 60000, main);
        openAction(main);
        App.waitUntil(() -> Config.getDefaults("adtime", main) >= shown);
    }

    @Test
    public void toolbarButtonsGoBackAndOpenTheLinkInChromeOrAChooser() throws Exception {
        First_Activity first = openAction(App.launch());
        button(first, "Play").performClick();
        // With activity checks off, the intent is recorded as is, and it targets the Chrome
        // package directly.
        assertEquals("com.android.chrome", App.app().getNextStartedActivity().getPackage());
        button(first, "Quiz").performClick();
        assertEquals("com.android.chrome", App.app().getNextStartedActivity().getPackage());

        // The chooser is registered as resolvable, and then activity checks are switched on. The
        // Chrome intent now has no handler, so the Play button is expected to fall back to a
        // chooser that wraps the link.
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "ChooserActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        App.app().checkActivities(true);
        button(first, "Play").performClick();
        Intent started = App.app().getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent link = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://248.win.qureka.com/", link.getDataString());

        // Back just finishes the screen.
        button(first, "Back").performClick();
        assertTrue(first.isFinishing());
    }

    @Test
    public void aMovieTapOpensThePlayerWithThatMovie() throws Exception {
        RecyclerView grid = grid(openAction(App.launch()));
        // Position 7 is the row after the ad, so the player gets pos 6, its index among the movies
        // alone, along with that movie's code, title, subcat and category name.
        Intent intent = App.tap(grid, 7);
        assertEquals(Second_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("vid00000007", intent.getStringExtra("youtubecode"));
        assertEquals(6, intent.getIntExtra("pos", -1));
        assertEquals(1, intent.getIntExtra("subcat", 0));
        assertEquals("Final Strike", intent.getStringExtra("title"));
        assertEquals("Action", intent.getStringExtra("cat_name"));
    }
}
