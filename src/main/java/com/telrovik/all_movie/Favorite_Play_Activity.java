/*
 * Shows one saved favourite in the shared player, and a remove button deletes that favourite by
 * its code and closes the screen.
 */
package com.telrovik.all_movie;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays a favourite, read from the extras "youtubecode" and "title", and can remove it.
 */
public class Favorite_Play_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_play);

        String youtubecode = getIntent().getStringExtra("youtubecode");
        ((TextView) findViewById(R.id.movie_title)).setText(getIntent().getStringExtra("title"));
        Second_Activity.play(findViewById(R.id.webview), youtubecode);
        findViewById(R.id.remove).setOnClickListener(v -> {
            // Finishing right after the delete returns to Main_Activity, whose onResume rebuilds
            // the favourites row from the database, so the removed entry is gone there.
            new Offline_Favourite(this).delete(youtubecode);
            finish();
        });
    }
}
