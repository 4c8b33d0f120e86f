/*
 * Binds round category icons for Main_Activity using the category_circle_icon1 layout. Labels come
 * from catArr and images from the resource ids at the same positions in drawableArr. A tap opens
 * First_Activity, either when the shared interstitialAd3 from Splash_Activity is dismissed or,
 * when that ad is not loaded, immediately while a reload starts. The extras are a one-based
 * category number, the label and the Model's id.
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

public class CatagoryAdapter_Circle extends RecyclerView.Adapter<CatagoryAdapter_Circle.MyViewHolder> {

    Main_Activity activity;
    /**
     * Read at the same positions as catArr, from 0 to 6, so both must hold at least seven entries.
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
    public CatagoryAdapter_Circle(Main_Activity mainActivity,ArrayList<Model> catArr,int[] drawableArr) {
        activity=mainActivity;
        this.catArr=catArr;
        this.drawableArr=drawableArr;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_circle_icon1, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        holder.title.setText(catArr.get(i).getSubcat());

        // An id that is not a drawable resource makes getDrawable throw
        // Resources.NotFoundException.
        Drawable drawable = activity.getResources().getDrawable(drawableArr[i]);
        holder.thumbnail.setImageDrawable(drawable);
        holder.itemView.setOnClickListener(v -> {

            // A loaded ad defers navigation until onInterstitialDismissed. The else branch reloads
            // the ad and navigates in the same tap.
            if (Splash_Activity.interstitialAd3.isAdLoaded())
                Splash_Activity.interstitialAd3.show();
            else {
                Splash_Activity.interstitialAd3.loadAd();

                Intent intent = new Intent(activity, First_Activity.class);
                // One-based and sent as a String. Position 2 becomes "3".
                intent.putExtra("catagoryType", (i + 1) + "");
                intent.putExtra("catname", catArr.get(i).getSubcat());
                intent.putExtra("subcat",catArr.get(i).getId());
                activity.startActivity(intent);
            }
            // A new listener is installed on each tap and overwrites the previous one on the
            // shared ad, so dismissal opens the last tapped category.
            Splash_Activity.interstitialAd3.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Requesting the next ad before First_Activity opens lets a later tap find one
                    // loaded.
                    Splash_Activity.interstitialAd3.loadAd();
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
