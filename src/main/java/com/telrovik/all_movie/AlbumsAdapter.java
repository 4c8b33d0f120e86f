/*
 * Binds movie cards, each showing the title at index i of movie and a thumbnail that Picasso
 * fetches from a URL Config builds out of the entry at index i of code. Each card's size is
 * computed in onBindViewHolder from the screen width, which the constructor reads once. When a
 * card is tapped and the shared interstitial ad held in Splash_Activity is loaded, the ad is shown
 * and Second_Activity opens after it is dismissed. When no ad is loaded, a reload starts and
 * Second_Activity opens at once with the same extras.
 */
package com.telrovik.all_movie;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AlbumsAdapter extends  RecyclerView.Adapter<AlbumsAdapter.MyViewHolder> {

    Context mContext;
    /**
     * Runs parallel to movie. Entry i builds the thumbnail URL and is sent as the youtubecode
     * extra. Its size alone sets the item count, so movie must have at least as many entries.
     */
    ArrayList<String> code;
    ArrayList<String> movie;
    String catname;
    /**
     * Display width in pixels, read once in the constructor and reused on every bind to size the
     * cards.
     */
    int screenWidth;
    int subcat;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            title =  view.findViewById(R.id.title);
            thumbnail =  view.findViewById(R.id.thumbnail);
        }
    }
    public AlbumsAdapter(Context context, ArrayList<String> code, ArrayList<String> movie, String catname,int subcat) {
        mContext = context;
        this.code = code;
        this.movie=movie;
        this.catname=catname;
        this.subcat=subcat;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_card, parent, false);

        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int i) {


        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.thumbnail.getLayoutParams();

        // Thumbnail size is derived from the screen width
        if (i == 1) {
            // A width of 1080 gives 540 wide and 540 * 1.5 / 2 = 405 high. screenWidth / 2 divides
            // as integers first.
            params.height = (int) (screenWidth / 2 * 1.5 / 2);
            params.width = (screenWidth / 2);
        }else{
            // Any position other than 1 gets a taller card. A width of 1080 gives 1080 / 3 * 1.5 =
            // 540 high and 540 wide.
            params.height = (int) (screenWidth / 3 * 1.5);
            params.width = (screenWidth / 2);
        }

        holder.itemView.setLayoutParams(params);
        holder.title.setText(movie.get(i));
        holder.title.setSelected(true);

        // Picasso loads the image asynchronously into the thumbnail view, so the text is set
        // before the image appears.
        Picasso.get().load(Config.getThumbnailUrl(code.get(i))).into(holder.thumbnail);

        holder.itemView.setOnClickListener(v -> {
            // A loaded ad is shown here, and navigation waits for the dismissal callback below.
            // Otherwise a reload starts and navigation happens in the same tap, so a tap never
            // waits for an ad to load.
            if (Splash_Activity.interstitialAd.isAdLoaded())
                Splash_Activity.interstitialAd.show();
            else {
                Splash_Activity.interstitialAd.loadAd();
                Intent intent = new Intent(mContext, Second_Activity.class);
                intent.putExtra("youtubecode", code.get(i));
                // i is the position captured when this holder was bound, not one read again at
                // click time.
                intent.putExtra("pos", i);
                intent.putExtra("subcat",subcat);
                intent.putExtra("title",movie.get(i));
                intent.putExtra("cat_name",catname);
                mContext.startActivity(intent);
            }
            // This is set on every tap and replaces any earlier listener on the one shared ad
            // object, so a dismissal opens the most recently tapped item.
            Splash_Activity.interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // The next ad starts loading before navigation so that one can be ready for a
                    // later tap.
                    Splash_Activity.interstitialAd.loadAd();
                    Intent intent = new Intent(mContext, Second_Activity.class);
                    intent.putExtra("youtubecode", code.get(i));
                    intent.putExtra("pos", i);
                    intent.putExtra("subcat",subcat);
                    intent.putExtra("title",movie.get(i));
                    intent.putExtra("cat_name",catname);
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
        // Runs on every bind, including when a recycled view is rebound.
        Config.setAnimation(holder.itemView);
    }
    @Override
    public int getItemCount() {
        return code.size();
    }

}
