/*
 * Binds one grid card per entry of the parallel code and movie lists: the title, and a thumbnail
 * that Picasso loads from Config.getThumbnailUrl(code). A tap either starts Second_Activity at
 * once or, when the shared Splash_Activity interstitial is loaded, shows that ad first and starts
 * the activity once it is dismissed. Both paths pass the same extras, built from the tapped
 * position.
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

public class LastViewAdapter extends RecyclerView.Adapter<LastViewAdapter.MyViewHolder> {

    /**
     * code and movie must be index-aligned and of equal length; the item count is taken from code.
     */
    Context mContext;
    ArrayList<String> code, movie;
    String cat_name;
    int subcat;

    public LastViewAdapter(Context context, ArrayList<String> code, ArrayList<String> movie, String catname, int subcat) {
        mContext = context;
        this.code = code;
        this.movie = movie;
        cat_name = catname;
        this.subcat = subcat;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.last_album_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.title.setText(movie.get(position));
        // Selected state is what lets a marquee-ellipsized title scroll.
        holder.title.setSelected(true);

        Picasso.get().load(Config.getThumbnailUrl(code.get(position))).into(holder.thumbnail);

        holder.itemView.setOnClickListener(v -> {

            // With no ad ready, a reload is started for a later tap and navigation happens at
            // once, so a tap is not held up by a missing ad.
            if (Splash_Activity.interstitialAd.isAdLoaded()) {
                Splash_Activity.interstitialAd.show();
            } else {
                Splash_Activity.interstitialAd.loadAd();
                Intent intent = new Intent(mContext, Second_Activity.class);
                intent.putExtra("youtubecode", code.get(position));
                intent.putExtra("pos", position);
                intent.putExtra("subcat", subcat);
                intent.putExtra("title", movie.get(position));
                intent.putExtra("cat_name", cat_name);
                mContext.startActivity(intent);
            }
            // Installed on every tap, replacing the listener from any earlier tap, so a dismissal
            // opens the item captured by this tap's position; its loadAd() call refills the ad
            // before navigating.
            Splash_Activity.interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Splash_Activity.interstitialAd.loadAd();
                    Intent intent = new Intent(mContext, Second_Activity.class);
                    intent.putExtra("youtubecode", code.get(position));
                    intent.putExtra("pos", position);
                    intent.putExtra("subcat", subcat);
                    intent.putExtra("title", movie.get(position));
                    intent.putExtra("cat_name", cat_name);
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
        return code.size();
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
