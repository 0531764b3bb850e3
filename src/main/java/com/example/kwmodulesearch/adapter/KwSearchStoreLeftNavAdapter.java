/*
 * Shows a list of sub-categories as a left navigation column in a RecyclerView, with one row drawn
 * as selected. setItems and setItemSelColor replace adapter state and redraw every row. bindHolder
 * reads the item and list size and passes them, with the stored selection value, to
 * CategoryHolder.bindView, which picks visibility and backgrounds. Each holder keeps the position
 * and category it was last bound to, so its click listener can pass them to the shared callback
 * and then post a tracking event carrying the category title.
 */
package com.example.kwmodulesearch.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.NavSuperMarket;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import app.component.core.AppContainer;
import app.track.TrackProxy;
import app.track.Tracker;

import kotlin.jvm.functions.Function2;

public final class KwSearchStoreLeftNavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Given by the caller and handed to every holder; it is invoked on each row click with that
     * row's bound position and category.
     */
    private final Function2<Integer, NavSuperMarket.SubCategory, Unit> callback;
    /**
     * Null until setItems is called; getItemCount and bindHolder treat null as an empty list.
     */
    private List<NavSuperMarket.SubCategory> items;
    /**
     * bindHolder passes this value to bindView as the selected index; it starts at 0, so row 0 is
     * drawn selected until the setter is called.
     */
    private int selColor;

    public KwSearchStoreLeftNavAdapter(Function2<? super Integer, ? super NavSuperMarket.SubCategory, Unit> callback) {
        this.callback = (Function2<Integer, NavSuperMarket.SubCategory, Unit>) callback;
    }

    public static final class CategoryHolder extends RecyclerView.ViewHolder {

        private final Function2<Integer, NavSuperMarket.SubCategory, Unit> callback;
        private final TextView normalNameText;
        private final TextView selNameText;
        private final RelativeLayout selNavLayout;
        /**
         * Set at the end of bindView and read by the click listener, so a click reports whatever
         * the holder was last bound to.
         */
        private int position;
        private NavSuperMarket.SubCategory category;

        public CategoryHolder(View itemView, Function2<? super Integer, ? super NavSuperMarket.SubCategory, Unit> callback) {
            super(itemView);
            this.callback = (Function2<Integer, NavSuperMarket.SubCategory, Unit>) callback;

            this.normalNameText = (TextView) itemView.findViewById(R.id.nameNormalTv);
            this.selNameText = (TextView) itemView.findViewById(R.id.nameSelTv);
            this.selNavLayout = (RelativeLayout) itemView.findViewById(R.id.navSelRL);

            CategoryHolder categoryHolder = this;
            // Registered once per holder and reused across rebinds, which is why it reads the
            // fields rather than capturing bind arguments.
            itemView.setOnClickListener(view -> {
                categoryHolder.callback.invoke(categoryHolder.position, categoryHolder.category);
                // Each step of the tracker chain may yield null, which stops the report
                AppContainer container = AppContainer.getInstance();
                TrackProxy trackProxy = container == null ? null : container.getTrackProxy();
                Tracker tracker = trackProxy == null ? null : trackProxy.beginTracker();
                tracker = tracker == null ? null : tracker.setBizType("009");
                tracker = tracker == null ? null : tracker.setBlockId("121012358");
                tracker = tracker == null ? null : tracker.setKeyword("200003");
                if (tracker != null) {
                    NavSuperMarket.SubCategory clicked = categoryHolder.category;
                    String title = clicked == null ? null : clicked.getTitle();
                    // A null title becomes an empty string, so the map never holds a null value.
                    tracker = tracker.setSourceParam((Map) MapsKt.mapOf(new Pair[]{
                            TuplesKt.to("tabname", title == null ? "" : title)
                    }));
                    if (tracker != null) {
                        tracker.postPageEvent();
                    }
                }
            });
        }

        public final void bindView(NavSuperMarket.SubCategory category, int position, int selIndex, int size) {
            this.normalNameText.setText(category == null ? null : category.getTitle());
            this.selNameText.setText(category == null ? null : category.getTitle());
            // A value of -1 falls back to row 0, so the first row is still highlighted.
            int selIndexReal = selIndex == -1 ? 0 : selIndex;
            if (position == selIndexReal) {
                this.selNavLayout.setVisibility(View.VISIBLE);
                this.normalNameText.setVisibility(View.GONE);
            } else {
                this.selNavLayout.setVisibility(View.GONE);
                this.normalNameText.setVisibility(View.VISIBLE);
            }
            // Items right below and above the selected one get rounded corners
            if (selIndexReal == 0) {
                if (position == selIndexReal + 1) {
                    this.normalNameText.setBackgroundResource(R.drawable.search_8_top_right);
                } else {
                    this.normalNameText.setBackgroundColor(Color.parseColor("#f4f4f4"));
                }
            } else if (selIndexReal == size - 1) {
                if (position == selIndexReal - 1) {
                    this.normalNameText.setBackgroundResource(R.drawable.search_8_bot_right);
                } else {
                    this.normalNameText.setBackgroundColor(Color.parseColor("#f4f4f4"));
                }
            } else {
                if (position == selIndexReal - 1) {
                    this.normalNameText.setBackgroundResource(R.drawable.search_8_bot_right);
                } else if (position == selIndexReal + 1) {
                    this.normalNameText.setBackgroundResource(R.drawable.search_8_top_right);
                } else {
                    this.normalNameText.setBackgroundColor(Color.parseColor("#f4f4f4"));
                }
            }
            // Stored after drawing so the click listener sees the current binding.
            this.position = position;
            this.category = category;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders.
        bindHolder((CategoryHolder) holder, position);
    }

    public final void setItems(List<NavSuperMarket.SubCategory> items) {
        this.items = items;
        // Rebinds every row, since no finer change notification is sent.
        notifyDataSetChanged();
    }

    public final void setItemSelColor(int color) {
        this.selColor = color;
        // Redraws all rows so the new selection value reaches every bindView.
        notifyDataSetChanged();
    }

    public CategoryHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kwsearch_store_category_item, parent, false);
        Function2<Integer, NavSuperMarket.SubCategory, Unit> cb = this.callback;
        return new CategoryHolder(view, cb);
    }

    public void bindHolder(CategoryHolder holder, int position) {
        // get is only reached for positions below getItemCount, so it stays in range while items
        // is unchanged between count and bind.
        NavSuperMarket.SubCategory category = this.items == null ? null : this.items.get(position);
        int color = this.selColor;
        // The size lets bindView tell when the selected row is the last one.
        int size = this.items == null ? 0 : this.items.size();
        holder.bindView(category, position, color, size);
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }
}
