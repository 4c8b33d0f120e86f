/*
 * Builds the home screen. onCreate prepares the shared interstitial and fetches the category list
 * once, then gives the same list to four adapters. onResume re-reads the favourites table every
 * time the screen returns, so that row reflects inserts and deletes made on other screens. The
 * private show helper attaches each adapter and layout manager to its list.
 */
package com.telrovik.all_movie;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Home screen: the favourites row and four strips of the server's categories. It holds the AdMob
 * interstitial that First_Activity shows.
 */
public class Main_Activity extends AppCompatActivity {

    /**
     * Static so First_Activity can read and show it; each new Main_Activity replaces it with a
     * fresh instance bound to itself.
     */
    public static InterstitialAd mInterstitialAd;

    // One placeholder icon per category, in the server's order.
    int[] drawableArr = {R.drawable.cat1, R.drawable.cat2, R.drawable.cat3, R.drawable.cat4,
            R.drawable.cat5, R.drawable.cat6, R.drawable.cat7, R.drawable.cat8};
    /**
     * One list is shared by all four strip adapters, so it is filled once, before any adapter is
     * attached.
     */
    ArrayList<Model> catArr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Config.admob_inter_ads);
        // On close, the listener stamps the time and loads a new ad, so the next category open
        // finds a fresh ad and the interval check has a start time.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // First_Activity counts Config.admob_time from this moment.
                Config.setDefaults("adtime", System.currentTimeMillis(), Main_Activity.this);
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        StringRequest getRequest = new StringRequest(Request.Method.GET, Config.url_category,
                response -> {
                    try {
                        // On a parse error partway through, the categories already added stay in
                        // catArr, and the strips are still built from them below.
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            catArr.add(new Model(jsonObject.getInt("id"), jsonObject.getString("subcat")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(Main_Activity.this, "Something Went Wrong, Check your Internet", Toast.LENGTH_LONG).show();
                    }
                    // The strips are attached here, after parsing, whether or not parsing failed;
                    // on a network error only the toast runs and the strips get no adapter.
                    show(R.id.recycler_category, new CatagoryAdapter(this, catArr, drawableArr),
                            new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    show(R.id.recycler_circle, new CatagoryAdapter_Circle(this, catArr, drawableArr),
                            new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    show(R.id.recycler_category_main, new CatagoryAdapter_Main(this, catArr, drawableArr),
                            new GridLayoutManager(this, 4));
                    show(R.id.recycler_circle_main, new CatagoryAdapter_Circle_Main(this, catArr, drawableArr),
                            new GridLayoutManager(this, 4));
                },
                error -> Toast.makeText(Main_Activity.this, "Something Went Wrong, Check your Internet", Toast.LENGTH_LONG).show());
        Volley.newRequestQueue(this).add(getRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fresh lists on each resume: column 0 of the cursor is the name and column 1 is the code,
        // and SearchAdapter receives them in the order code, then name.
        ArrayList<String> code = new ArrayList<>();
        ArrayList<String> name = new ArrayList<>();
        Offline_Favourite favourites = new Offline_Favourite(this);
        Cursor cursor = favourites.view();
        while (cursor.moveToNext()) {
            name.add(cursor.getString(0));
            code.add(cursor.getString(1));
        }
        // The cursor is closed before the helper that owns its database, so every row has been
        // read first.
        cursor.close();
        favourites.close();
        show(R.id.recycler_favourite, new SearchAdapter(this, code, name),
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void show(int id, RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
        RecyclerView recyclerView = findViewById(id);
        // The layout manager is set before the adapter, so the list knows how to arrange rows as
        // soon as it has data.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
