package com.telrovik.all_movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Drives the app as a person would, from its launcher, against the stub server. */
final class App {

    private static final String SERVER = Config.server, URL = Config.URL, CATEGORIES = Config.url_category,
            MOVIES = Config.url_movie, THUMBNAILS = Config.thumbnail_base;

    /** Points Config's addresses at the stub server, whatever a test before set them to. */
    static void useStubServer() throws IOException {
        String base = StubServer.start();
        Config.URL = URL.replace(SERVER, base);
        Config.url_category = CATEGORIES.replace(SERVER, base);
        Config.url_movie = MOVIES.replace(SERVER, base);
        Config.thumbnail_base = THUMBNAILS.replace(SERVER, base);
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Waits for the next activity the app starts, and returns its intent. */
    static Intent nextStarted() throws InterruptedException {
        waitUntil(() -> app().peekNextStartedActivity() != null);
        return app().getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the app from Splash_Activity until Main_Activity shows the categories. */
    static Main_Activity launch() throws Exception {
        useStubServer();
        Robolectric.buildActivity(Splash_Activity.class).setup();
        Main_Activity main = open(Main_Activity.class, nextStarted());
        waitUntil(() -> list(main, R.id.recycler_category).getAdapter() != null);
        return main;
    }

    static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Binds the row at a position of a list, as the list does when it shows it. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The titles of every row of a list, "ad" for a row without one. */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView title = row(list, i).findViewById(R.id.title);
            titles.add(title == null ? "ad" : title.getText().toString());
        }
        return titles;
    }

    /** Taps a row and returns the intent it starts, at once or after the interstitial closes. */
    static Intent tap(RecyclerView list, int position) throws InterruptedException {
        row(list, position).performClick();
        return nextStarted();
    }
}
