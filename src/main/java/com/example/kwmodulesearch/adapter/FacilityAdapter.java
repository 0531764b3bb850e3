/*
 * Fills a RecyclerView with a store's facility entries. setData keeps the list and asks for a full
 * rebind. getItemCount reports zero while no list is set. onBindViewHolder takes the entry at each
 * position and passes it to the holder, which loads the entry's image into the icon and sets its
 * title. Each holder looks up its two views once when it is created, so binding only fills them.
 */
package com.example.kwmodulesearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.SearchShopResponseBean;

import app.image.ImageLoader;

import java.util.List;

/**
 * Shows each facility of a store as an icon with a title.
 */
class FacilityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list is kept by reference, so later changes the caller makes to it are shown
     * only after setData or another notify call.
     */
    List<SearchShopResponseBean.Facility> facilities;
    FacilityAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference. A null list shows no rows.
     */
    public void setData(List<SearchShopResponseBean.Facility> fas) {
        this.facilities = fas;
        // The whole list is redrawn because no changed range is tracked.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with the adapter's context, while the holder loads images with the
        // parent view's context.
        return new FacilityHolder(LayoutInflater.from(context).inflate(R.layout.kwsearch_store_faci_item, parent, false), parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FacilityHolder) {
            // RecyclerView asks only for positions below getItemCount, so the list here is
            // non-null and the index is in range.
            SearchShopResponseBean.Facility facility = facilities.get(position);
            ((FacilityHolder) holder).bindFacility(facility);
        }
    }

    @Override
    public int getItemCount() {
        if (facilities == null) {
            return 0;
        }
        return facilities.size();
    }

    private class FacilityHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameText;
        private Context context;

        /**
         * The views are found once per holder so that each rebind can reuse them.
         */
        private FacilityHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            iconView = (ImageView) itemView.findViewById(R.id.iv);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
        }

        public void bindFacility(SearchShopResponseBean.Facility facility) {
            ImageLoader.display(context, facility.getImage(), iconView, -1);
            nameText.setText(facility.getTitle());
        }
    }
}
