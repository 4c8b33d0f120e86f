/*
 * Wraps another adapter and interleaves native ad rows into its list. Every (interval+1)-th
 * position is an ad. Other positions are mapped back to the wrapped adapter's index, and that
 * adapter's view types, holders and binding are passed through untouched. The Builder collects the
 * ad unit id, the wrapped adapter, the ad layout's name and the interval. The interval must be set
 * to a positive number before build, because getItemCount and the position maths divide by it.
 */
package com.telrovik.all_movie.admob_advanced_native_recyvlerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.telrovik.all_movie.R;

/**
 * Wraps an adapter and puts one AdMob native ad row after every adItemIterval items. The other
 * rows go to the wrapped adapter at their own positions.
 */
public class AdmobNativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The ad rows' view type; it must differ from every view type the wrapped adapter returns, or
     * its rows would be inflated as ads.
     */
    private static final int TYPE_AD = -900;

    private final String adUnitId;
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter adapter;
    private final String layoutName;
    private final int interval;

    private AdmobNativeAdAdapter(Builder builder) {
        adUnitId = builder.adUnitId;
        adapter = builder.adapter;
        layoutName = builder.layoutName;
        interval = builder.interval;
    }

    private boolean isAd(int position) {
        // With interval 3, positions 3 and 7 are ads, because 4 % 4 and 8 % 4 are both 0.
        return (position + 1) % (interval + 1) == 0;
    }

    private int itemPosition(int position) {
        // Subtracts the ad rows before the position: with interval 3, position 4 maps to item 4 -
        // 5/4 = 3, and position 8 maps to 8 - 9/4 = 6.
        return position - (position + 1) / (interval + 1);
    }

    @Override
    public int getItemCount() {
        int items = adapter.getItemCount();
        // With 7 items and interval 3, the count is 7 + 2 = 9. If the item count is an exact
        // multiple of the interval, the last row is an ad: 6 items give 8 rows, and position 7 is
        // an ad.
        return items + items / interval;
    }

    @Override
    public int getItemViewType(int position) {
        return isAd(position) ? TYPE_AD : adapter.getItemViewType(itemPosition(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_AD) return adapter.onCreateViewHolder(parent, viewType);
        // The ad layout is looked up by name in the app's package at run time, so layoutName must
        // match an existing layout resource.
        int layout = parent.getResources().getIdentifier(layoutName, "layout", parent.getContext().getPackageName());
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // ad view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!isAd(position)) {
            // Holders for item rows were created by the wrapped adapter itself, so the raw,
            // unchecked call hands them back to it.
            adapter.onBindViewHolder(holder, itemPosition(position));
            return;
        }
        View view = holder.itemView;
        // Each bind of an ad row starts a new ad request, and the views are filled in only when
        // the request succeeds. The ad layout must contain ad_headline, ad_body and a Button with
        // the id ad_call_to_action.
        new AdLoader.Builder(view.getContext(), adUnitId)
                .forUnifiedNativeAd(ad -> {
                    ((TextView) view.findViewById(R.id.ad_headline)).setText(ad.getHeadline());
                    ((TextView) view.findViewById(R.id.ad_body)).setText(ad.getBody());
                    ((Button) view.findViewById(R.id.ad_call_to_action)).setText(ad.getCallToAction());
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public static class Builder {
        private final String adUnitId;
        @SuppressWarnings("rawtypes")
        private final RecyclerView.Adapter adapter;
        private final String layoutName;
        /**
         * Stays 0 unless adItemIterval is called, so build alone produces an adapter that divides
         * by zero.
         */
        private int interval;

        private Builder(String adUnitId, RecyclerView.Adapter<?> adapter, String layoutName) {
            this.adUnitId = adUnitId;
            this.adapter = adapter;
            this.layoutName = layoutName;
        }

        public static Builder with(String adUnitId, RecyclerView.Adapter<?> adapter, String layoutName) {
            return new Builder(adUnitId, adapter, layoutName);
        }

        public Builder adItemIterval(int interval) {
            this.interval = interval;
            return this;
        }

        public AdmobNativeAdAdapter build() {
            return new AdmobNativeAdAdapter(this);
        }
    }
}
