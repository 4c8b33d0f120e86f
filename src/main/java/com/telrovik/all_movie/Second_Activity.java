/*
 * Plays one movie and lists its neighbours. onCreate reads the extras, plays the code in the
 * WebView and wires the favourite button. It then requests the subcategory's movies and fills a
 * horizontal list with them, scrolled to the played movie. play is static so
 * Favorite_Play_Activity reuses the same player.
 */
package com.telrovik.all_movie;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Player: plays one movie and lists the other movies of its subcategory. It reads the extras
 * "youtubecode", "pos", "subcat", "title" and "cat_name".
 */
public class Second_Activity extends AppCompatActivity {

    ArrayList<String> movie = new ArrayList<>();
    ArrayList<String> code = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        String youtubecode = getIntent().getStringExtra("youtubecode");
        // Defaults to 0 when the extra is missing, which scrolls to the start of the list; subcat
        // also defaults to 0.
        int pos = getIntent().getIntExtra("pos", 0);
        int subcat = getIntent().getIntExtra("subcat", 0);
        String title = getIntent().getStringExtra("title");
        String cat_name = getIntent().getStringExtra("cat_name");

        ((TextView) findViewById(R.id.movie_title)).setText(title);
        play(findViewById(R.id.webview), youtubecode);
        findViewById(R.id.favourite).setOnClickListener(v -> {
            // Each tap inserts the current title and code; the home screen picks the new favourite
            // up in its next onResume.
            new Offline_Favourite(this).insert(title, youtubecode);
            Toast.makeText(this, "Added to favourites", Toast.LENGTH_SHORT).show();
        });

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The trailing "&" plus the current millis makes every request URL distinct, so Volley's
        // cache, keyed by URL, cannot answer it with an earlier reply; for subcat 1 the URL is
        // url_movie + "1&" + millis.
        StringRequest getRequest = new StringRequest(Request.Method.GET, Config.url_movie + subcat + "&" + System.currentTimeMillis(),
                response -> {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // The movie and code lists stay parallel: the same index in each
                            // refers to the same movie, as long as both fields are present in an
                            // entry.
                            movie.add(jsonObject.getString("movie"));
                            code.add(jsonObject.getString("code"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The adapter is set even after a parse error, showing whatever entries were
                    // read before it, and pos indexes the movies without ad rows.
                    recyclerView.setAdapter(new LastViewAdapter(this, code, movie, cat_name, subcat));
                    recyclerView.scrollToPosition(pos);
                },
                error -> Toast.makeText(this, "Something Went Wrong, Check your Internet", Toast.LENGTH_LONG).show());
        Volley.newRequestQueue(this).add(getRequest);
    }

    /** Plays a video code in the WebView through the video's embed page. */
    static void play(WebView webView, String youtubecode) {
        // JavaScript must be on for the embed page's player to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/embed/" + youtubecode);
    }
}
