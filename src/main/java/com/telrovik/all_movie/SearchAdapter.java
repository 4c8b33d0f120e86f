/*
 * Binds one card per entry of the parallel code and movie lists, showing the title and a Picasso
 * thumbnail from Config.getThumbnailUrl. A tap opens Favorite_Play_Activity with that entry's code
 * and title, either at once when Splash_Activity.interstitialAd2 is not loaded, or after that ad
 * has been shown and dismissed.
 */
package com.telrovik.all_movie;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {

    Context mContext;
    /**
     * Index-aligned lists; the item count comes from movie, so code needs at least as many
     * entries.
     */
    ArrayList<String> code, movie;

    public SearchAdapter(Context context, ArrayList<String> code, ArrayList<String> movie) {
        mContext = context;
        this.code = code;
        this.movie = movie;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates album_card, while LastViewAdapter uses last_album_card.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.title.setText(movie.get(position));
        // Selected state lets a marquee-ellipsized title scroll.
        holder.title.setSelected(true);

        Picasso.get().load(Config.getThumbnailUrl(code.get(position))).into(holder.thumbnail);

        holder.itemView.setOnClickListener(v -> {


            // An unloaded ad only triggers a reload for a later tap and does not delay opening the
            // video.
            if (Splash_Activity.interstitialAd2.isAdLoaded()) {
                Splash_Activity.interstitialAd2.show();
            } else {
                Splash_Activity.interstitialAd2.loadAd();
                Intent intent = new Intent(mContext, Favorite_Play_Activity.class);
                intent.putExtra("youtubecode", code.get(position));
                intent.putExtra("title", movie.get(position));
                mContext.startActivity(intent);
            }
            // Set on each tap so the dismissal callback opens the item at this tap's position; it
            // reloads the ad before navigating so the next tap can show one.
            Splash_Activity.interstitialAd2.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Splash_Activity.interstitialAd2.loadAd();
                    Intent intent = new Intent(mContext, Favorite_Play_Activity.class);
                    intent.putExtra("youtubecode", code.get(position));
                    intent.putExtra("title", movie.get(position));
                    mContext.startActivity(intent);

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

        Config.setAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return movie.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            thumbnail = view.findViewById(R.id.thumbnail);

        }
    }
}
