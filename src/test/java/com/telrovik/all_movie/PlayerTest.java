/*
 * Drives the movie player screens under Robolectric, going from the home category list to a movie
 * list and then to the player. The first test checks the player's title, the WebView's last loaded
 * URL and the related-movies list, then follows a tap to the next movie. The second test stars a
 * movie, finds it in the home favourites list after a pause and resume, plays it from there and
 * removes it. openComedy is the path both tests share.
 */
package com.telrovik.all_movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Taps row 1 of the home category list, waits for the next screen's list to get its adapter,
     * then taps row movie, a zero-based position. Tapping before the adapter is set would find no
     * rows.
     */
    private static Second_Activity openComedy(Main_Activity main, int movie) throws Exception {
        First_Activity first = App.open(First_Activity.class, App.tap(App.list(main, R.id.recycler_category), 1));
        App.waitUntil(() -> App.list(first, R.id.recycler_view).getAdapter() != null);
        return App.open(Second_Activity.class, App.tap(App.list(first, R.id.recycler_view), movie));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void playsTheMovieAndListsItsSubcategory() throws Exception {
        // Position 1 is expected to be "The Wrong Date", which the related list then shows second
        // of three.
        Second_Activity second = openComedy(App.launch(), 1);
        assertEquals("The Wrong Date", text(second, R.id.movie_title));
        assertTrue(shadowOf((WebView) second.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/vid00000009"));
        App.waitUntil(() -> App.list(second, R.id.recycler_view).getAdapter() != null);
        assertEquals(Arrays.asList("Office Party", "The Wrong Date", "Lucky Socks"),
                App.titles(App.list(second, R.id.recycler_view)));

        Intent intent = App.tap(App.list(second, R.id.recycler_view), 2);
        Second_Activity next = App.open(Second_Activity.class, intent);
        assertEquals("Lucky Socks", text(next, R.id.movie_title));
        // The tapped position travels as the "pos" extra, and -1 here would mean it was missing.
        assertEquals(2, intent.getIntExtra("pos", -1));
    }

    @Test
    public void aFavouriteShowsOnHomePlaysThereAndCanBeRemoved() throws Exception {
        // The app is started from its splash screen against the stub server. Main_Activity is then
        // built from the intent the splash starts, so home opens as the app opens it.
        App.useStubServer();
        Robolectric.buildActivity(Splash_Activity.class).setup();
        Intent home = App.nextStarted();
        ActivityController<Main_Activity> main = Robolectric.buildActivity(Main_Activity.class, home).setup();
        App.waitUntil(() -> App.list(main.get(), R.id.recycler_category).getAdapter() != null);
        // Position 2 is "Lucky Socks", the only movie the favourites list should hold afterwards.
        openComedy(main.get(), 2).findViewById(R.id.favourite).performClick();

        // The test expects home to show the new favourite once it resumes.
        main.pause().resume();
        assertEquals(Collections.singletonList("Lucky Socks"), App.titles(App.list(main.get(), R.id.recycler_favourite)));
        Favorite_Play_Activity player = App.open(Favorite_Play_Activity.class,
                App.tap(App.list(main.get(), R.id.recycler_favourite), 0));
        assertEquals("Lucky Socks", text(player, R.id.movie_title));
        assertTrue(shadowOf((WebView) player.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/vid00000010"));

        player.findViewById(R.id.remove).performClick();
        // Removing a favourite is expected to close the player as well as empty the home list.
        assertTrue(player.isFinishing());
        main.pause().resume();
        assertEquals(Collections.emptyList(), App.titles(App.list(main.get(), R.id.recycler_favourite)));
    }
}
