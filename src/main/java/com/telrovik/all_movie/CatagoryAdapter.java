/*
 * Binds category tiles for Main_Activity. Each label comes from a Model in catArr, and each icon
 * from the drawable resource at the same index of drawableArr. A tap opens First_Activity for that
 * category, either after the shared interstitialAd2 from Splash_Activity is dismissed or, when no
 * ad is loaded, straight away while a new ad starts loading. The extras carry a one-based category
 * number, the label and the Model's id.
 */
package com.telrovik.all_movie;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class CatagoryAdapter extends RecyclerView.Adapter<CatagoryAdapter.MyViewHolder> {

    Main_Activity activity;
    /**
     * Resource ids indexed by position alongside catArr. Both lists are read at positions 0
     * through 6, so each needs at least seven entries.
     */
    int[] drawableArr;
    ArrayList<Model> catArr;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            thumbnail = view.findViewById(R.id.thumbnail);
        }
    }
    public CatagoryAdapter(Main_Activity mainActivity, ArrayList<Model> catArr,int[] drawableArr) {
        activity=mainActivity;
        this.catArr=catArr;
        this.drawableArr=drawableArr;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_icon1, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        holder.title.setText(catArr.get(i).getSubcat());

        // Resources.getDrawable throws Resources.NotFoundException if the id at this index is not
        // a drawable resource.
        Drawable drawable = activity.getResources().getDrawable(drawableArr[i]);
        holder.thumbnail.setImageDrawable(drawable);

        holder.itemView.setOnClickListener(v -> {

                // With no ad ready, this branch both starts the reload and navigates. A loaded ad
                // instead defers navigation to onInterstitialDismissed.
                if (Splash_Activity.interstitialAd2.isAdLoaded())
                    Splash_Activity.interstitialAd2.show();
                else {
                    Splash_Activity.interstitialAd2.loadAd();

                    Intent intent = new Intent(activity, First_Activity.class);
                    // Sent as a one-based String, so position 0 becomes "1" and position 6 becomes
                    // "7".
                    intent.putExtra("catagoryType", (i + 1) + "");
                    intent.putExtra("catname", catArr.get(i).getSubcat());
                    intent.putExtra("subcat",catArr.get(i).getId());
                    activity.startActivity(intent);
                }
                // This replaces the listener on the shared ad at each tap, so the category opened
                // after dismissal is the one tapped last.
                Splash_Activity.interstitialAd2.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Loading the next ad starts before First_Activity opens, so a later tap
                        // can show it.
                        Splash_Activity.interstitialAd2.loadAd();
                        Intent intent = new Intent(activity, First_Activity.class);
                        intent.putExtra("catagoryType", (i + 1) + "");
                        intent.putExtra("catname", catArr.get(i).getSubcat());
                        intent.putExtra("subcat",catArr.get(i).getId());
                        activity.startActivity(intent);

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

        });

    }


    @Override
    public int getItemCount() {
        // Always shows seven categories
        return 7;
    }
}
