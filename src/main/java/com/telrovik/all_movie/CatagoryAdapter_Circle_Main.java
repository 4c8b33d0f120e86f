/*
 * Binds round category icons from the category_circle_icon2 layout for any FragmentActivity. The
 * item count follows catArr. A tap shows the shared interstitialAd4 from Splash_Activity and opens
 * First_Activity once the ad is dismissed. If the ad is not loaded, it starts a reload and opens
 * First_Activity right away. The extras are the one-based position as a String, the Model's subcat
 * label and its id.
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

public class CatagoryAdapter_Circle_Main extends RecyclerView.Adapter<CatagoryAdapter_Circle_Main.MyViewHolder> {
    FragmentActivity activity;
    ArrayList<Model> catArr;
    /**
     * Indexed by the same position as catArr, so it must have at least catArr.size() entries.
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
    public CatagoryAdapter_Circle_Main(FragmentActivity activity, ArrayList<Model> catArr, int[] drawableArr) {
        this.activity=activity;
        this.catArr=catArr;
        this.drawableArr=drawableArr;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_circle_icon2, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        holder.title.setText(catArr.get(i).getSubcat());

        // getDrawable throws Resources.NotFoundException when the id at this position is not a
        // drawable.
        Drawable drawable = activity.getResources().getDrawable(drawableArr[i]);
        holder.thumbnail.setImageDrawable(drawable);

        holder.itemView.setOnClickListener(v -> {

            // When the ad is ready, navigation waits for the dismissal callback. Otherwise the
            // reload and the navigation both happen here.
            if (Splash_Activity.interstitialAd4.isAdLoaded())
                Splash_Activity.interstitialAd4.show();
            else {
                Splash_Activity.interstitialAd4.loadAd();

                Intent intent = new Intent(activity, First_Activity.class);
                // Position plus one, as text. Position 0 is sent as "1".
                intent.putExtra("catagoryType", (i + 1) + "");
                intent.putExtra("catname", catArr.get(i).getSubcat());
                intent.putExtra("subcat",catArr.get(i).getId());
                activity.startActivity(intent);
            }
            // Each tap overwrites the shared ad's listener, so only the latest tapped category is
            // opened on dismissal.
            Splash_Activity.interstitialAd4.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Loading starts before First_Activity opens, so a later tap may find an ad
                    // ready.
                    Splash_Activity.interstitialAd4.loadAd();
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
        // The count follows catArr, so drawableArr is read only at indices below catArr.size().
        return catArr.size();
    }

}
