/*
 * Binds category tiles from the category_icon2 layout for any FragmentActivity. The number of
 * items follows catArr. Tapping a tile shows the shared interstitialAd5 from Splash_Activity when
 * it is loaded and opens First_Activity after it is dismissed. If the ad is not loaded, a reload
 * starts and First_Activity opens at once. Both paths send the same extras: a one-based category
 * number, the category label and the Model's id.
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class CatagoryAdapter_Main extends RecyclerView.Adapter<CatagoryAdapter_Main.MyViewHolder> {

    FragmentActivity activity;
    ArrayList<Model> catArr;
    /**
     * Paired with catArr by position, and must be at least as long, since a drawable is read for
     * every bound position.
     */
    int[] drawableArr;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            thumbnail = view.findViewById(R.id.thumbnail);
        }
    }
    public CatagoryAdapter_Main(FragmentActivity mainActivity,ArrayList<Model> catArr,int[] drawableArr) {
        activity=mainActivity;
        this.catArr=catArr;
        this.drawableArr=drawableArr;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_icon2, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        holder.title.setText(catArr.get(i).getSubcat());

        // Resources.NotFoundException is thrown here if the stored id is not a drawable resource.
        Drawable drawable = activity.getResources().getDrawable(drawableArr[i]);
        holder.thumbnail.setImageDrawable(drawable);

        holder.itemView.setOnClickListener(v -> {
                // Showing a loaded ad leaves navigation to onInterstitialDismissed. Without a
                // loaded ad, this branch reloads it and navigates immediately.
                if (Splash_Activity.interstitialAd5.isAdLoaded())
                    Splash_Activity.interstitialAd5.show();
                else {
                    Splash_Activity.interstitialAd5.loadAd();

                    Intent intent = new Intent(activity, First_Activity.class);
                    // Converted to one-based text, so position 4 is sent as "5".
                    intent.putExtra("catagoryType", (i + 1) + "");
                    intent.putExtra("catname", catArr.get(i).getSubcat());
                    intent.putExtra("subcat",catArr.get(i).getId());
                    activity.startActivity(intent);
                }
                // A fresh listener replaces the old one on the shared ad at every tap, so
                // dismissal opens the category tapped most recently.
                Splash_Activity.interstitialAd5.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // The next ad starts loading before navigation so that a later tap can
                        // show it.
                        Splash_Activity.interstitialAd5.loadAd();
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
        // Item count comes from catArr alone, so drawableArr must cover every index below this.
        return catArr.size();
    }

}
