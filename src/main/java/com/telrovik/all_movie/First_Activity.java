/*
 * Shows the movies of one subcategory in a two-column grid and lets the user filter them by title.
 * onCreate reads the category extras, may show an interstitial, puts up a loading dialog and
 * queues a GET. The reply fills the parallel movie_id, movie and code lists and installs an album
 * adapter wrapped in a native-ad adapter. performSearch later rebuilds that wrapper from a
 * filtered copy of the same lists, so it only has data once the reply has arrived. A native banner
 * loads alongside and is inflated into its container when it arrives, and two button handlers open
 * a fixed web page in a browser.
 */
package com.telrovik.all_movie;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.telrovik.all_movie.admob_advanced_native_recyvlerview.AdmobNativeAdAdapter;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class First_Activity extends AppCompatActivity {

    /**
     * Parallel lists filled from the reply: entry i of movie_id, movie and code all come from the
     * i-th JSON object, and performSearch pairs movie with code by that shared index.
     */
    ArrayList<String> cat_id, movie_id, movie, code;
    TextView app_title;

    private RecyclerView recyclerView;

    private AlbumsAdapter adapter;

    public EditText search;

    /**
     * Lower-cased text of the last search; an empty string matches every title.
     */
    String query = "";

    Toolbar toolbar;
    private LinearLayout adView2;
    private NativeAdLayout nativeAdLayout2;

    private NativeBannerAd nativeBannerAd;
    public static final int ITEMS_PER_ADS = 8;
    public static final int NATIVE_EXPRESS_AD_HEIGHT = 150;

    String catname, catagoryType;
    /**
     * Subcategory id from the intent, 0 when the extra is absent; it is appended to the request
     * URL and passed on to every album adapter.
     */
    int subcat;

    private Dialog dialogloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        ShowFbBanner();
        // Shows the interstitial when at least Config.admob_time milliseconds have passed since
        // the saved "adtime" value; e.g. saved 1,000,000, now 1,030,000 and admob_time "30000"
        // gives 30,000 >= 30,000, so it shows.
        long savedMillis = Config.getDefaults("adtime", First_Activity.this);
        long currentTimeMillis = System.currentTimeMillis();
        boolean shown = false;
        if (currentTimeMillis - savedMillis >= Integer.parseInt(Config.admob_time)) {
            Main_Activity.mInterstitialAd.show();
            shown = true;
        }

        SharedPreferences preferences = getSharedPreferences("first_time", MODE_PRIVATE);

        // On the very first open the interstitial is shown whatever the time check says, unless
        // that check has just shown it. The flag is written false before the show, so this branch
        // runs once per install.
        if (preferences.getBoolean("firstTime", true) ) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("firstTime", false);
            editor.apply();
            if (!shown) Main_Activity.mInterstitialAd.show();

        }

        movie_id = new ArrayList<>();
        cat_id = new ArrayList<>();
        movie = new ArrayList<>();
        code = new ArrayList<>();

        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The extras choose the content: catname becomes the toolbar title and subcat selects
        // which list the server returns.
        catagoryType=getIntent().getStringExtra("catagoryType");
        subcat=getIntent().getIntExtra("subcat",0);
        catname=getIntent().getStringExtra("catname");
        Log.d("catnammmeee", catname);
        Log.d("cattttttteeeeype", catagoryType);
        Log.d("subcataaa", String.valueOf(subcat));
        recyclerView = findViewById(R.id.recycler_view);

        app_title = findViewById(R.id.actionbar_title);
        search = findViewById(R.id.search);
        app_title.setText(catname);

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        try {
            // The loader is shown before the request is queued and is dismissed by both the
            // success and error callbacks, so it stays up while the reply is pending.
            dialogloader = new Dialog(this);
            dialogloader.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogloader.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            dialogloader.setContentView(R.layout.loading);
            dialogloader.setCancelable(false);
            // setCanceledOnTouchOutside(true) also makes the dialog cancelable again, so despite
            // the line above it can be closed by a touch outside or the back key.
            dialogloader.setCanceledOnTouchOutside(true);
            dialogloader.show();
            // Sized after show() so the wrap-content size is applied to the window that is now
            // displayed.
            dialogloader.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The current time is appended after "&", so each request URL differs and Volley cannot
        // reuse a cached reply; e.g. subcat 5 gives Config.url_movie + "5&" + the millis.
        StringRequest getRequest = new StringRequest(Request.Method.GET, Config.url_movie + subcat + "&"  + System.currentTimeMillis(),
                response -> {

                    dialogloader.dismiss();
                    try {
                        // The reply must be a JSON array of objects with id, movie and code
                        // strings. A missing key or a non-array body throws JSONException, which
                        // shows the toast but keeps any entries already added.
                        JSONArray jsonArray = new JSONArray(response);
                        Log.d("response", response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            movie_id.add(jsonObject.getString("id"));
                            movie.add(jsonObject.getString("movie"));
                            code.add(jsonObject.getString("code"));

                            // The adapter, layout manager and wrapper are rebuilt for every
                            // object, so after the loop the list shows an adapter over all
                            // entries; an empty array installs no adapter at all.
                            adapter = new AlbumsAdapter(this, code, movie, catname, subcat);

                            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                            recyclerView.setItemAnimator(new DefaultItemAnimator());

                            // The list is given the wrapper, built from the album adapter with
                            // interval 6 and the Config native ad unit, rather than the album
                            // adapter itself.
                            AdmobNativeAdAdapter mAdmobNativeAdAdapter = AdmobNativeAdAdapter.Builder.with(Config.admob_native_ads, adapter, "custom")
                                    .adItemIterval(6)
                                    .build();

                            recyclerView.setAdapter(mAdmobNativeAdAdapter);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(First_Activity.this, "Something Went Wrong, Check your Internet", Toast.LENGTH_LONG).show();
                    }
                },
                error -> {
                    dialogloader.dismiss();
                    Toast.makeText(First_Activity.this, "Something Went Wrong, Check your Internet", Toast.LENGTH_LONG).show();
                });
        requestQueue.add(getRequest);

        // Only the keyboard's search action triggers filtering; returning false for any other
        // action leaves it to the default handling.
        search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        // Closes this screen's loader while its window is still attached; a reply that comes
        // later then finds it already dismissed.
        dialogloader.dismiss();
        super.onDestroy();
    }

    /**
     * Filters the loaded movies by case-insensitive substring and swaps in a new adapter. An empty
     * box brings back the full list.
     */
    public void performSearch() {

        // Hides the soft keyboard from whichever view holds focus; with no focused view there is
        // no window token to use, so the step is skipped.
        View view = this.getCurrentFocus();
        if (view != null) {

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        query = search.getText().toString().toLowerCase();

        // Matches are copied into new lists in the same order, so each title keeps its code; e.g.
        // query "man" on ["Iron Man","Up"] with codes ["a","b"] yields ["Iron Man"] and ["a"].
        ArrayList<String> myList_name = new ArrayList<>();
        ArrayList<String> myList_code = new ArrayList<>();
        for(int i = 0; i<movie.size(); i++)
        {
            if(movie.get(i).toLowerCase().contains(query))
            {
                myList_name.add(movie.get(i));
                myList_code.add(code.get(i));
            }
        }
        // A fresh adapter and wrapper replace the current ones while movie and code stay
        // untouched, which is what lets an empty query bring everything back.
        adapter = new AlbumsAdapter(this, myList_code, myList_name, catname, subcat);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        AdmobNativeAdAdapter mAdmobNativeAdAdapter = AdmobNativeAdAdapter.Builder.with(Config.admob_native_ads, adapter, "custom")
                .adItemIterval(6)
                .build();
        recyclerView.setAdapter(mAdmobNativeAdAdapter);
        adapter.notifyDataSetChanged();
    }

    public void ShowFbBanner() {
        // The ad unit id comes from Config; results arrive through the listener below, and only
        // onAdLoaded changes the screen.
        nativeBannerAd = new NativeBannerAd(this, Config.facebook_nativebanner2_ads);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("NativeBanner", "Failed to load");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("NativeBanner", "Load Ads");
                // Ignores a load callback for any ad other than the one now held in
                // nativeBannerAd, such as one replaced by a later call to this method.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                inflateAd2(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeBannerAd.loadAd();
    }

    private void inflateAd2(NativeBannerAd nativeBannerAd) {
        // Drops any earlier view registration before the ad is bound to the new views at the end
        // of this method.
        nativeBannerAd.unregisterView();
        nativeAdLayout2 = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Add the Ad view into the ad container.
        adView2 = (LinearLayout) inflater.inflate(R.layout.native_banner_fb, nativeAdLayout2, false);
        // Inflated with attachToRoot false so the layout params come from the container, then
        // added by hand; each call adds one more child to the container.
        nativeAdLayout2.addView(adView2);


        // Add the AdChoices view.
        RelativeLayout adChoicesContainer = adView2.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout2);
        // Clearing first leaves exactly one AdOptionsView in the choices container, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView2.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView2.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView2.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView2.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView2.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView2, nativeAdIconView, clickableViews);
    }



    /**
     * Runs the normal back handling, then finish() closes this screen even if that handling did
     * not.
     */
    public void backpress(View view) {
        onBackPressed();
        finish();
    }
    public void qc2(View view) {

        // Targets a single browser package first; FLAG_ACTIVITY_NEW_TASK starts the page in a task
        // of its own.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://248.win.qureka.com/"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            Log.d("TAG", "onClick: inTryBrowser");
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Chrome browser presumably not installed so allow user to choose instead
            Log.e("TAG", "onClick: in inCatchBrowser", ex);
            // With the package cleared, the chooser can list every app able to view the URL.
            intent.setPackage(null);
            startActivity(Intent.createChooser(intent, "Select Browser"));
        }
    }
    /**
     * Performs the same action as qc2, bound to a different view.
     */
    public void qb3(View view) {

        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://248.win.qureka.com/"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            Log.d("TAG", "onClick: inTryBrowser");
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Chrome browser presumably not installed so allow user to choose instead
            Log.e("TAG", "onClick: in inCatchBrowser", ex);
            intent.setPackage(null);
            startActivity(Intent.createChooser(intent, "Select Browser"));
        }
    }
}
