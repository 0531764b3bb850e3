/*
 * Lists category filter options in a RecyclerView and marks those whose id appears in the current
 * filter list. Each CategoryViewHolder binds one ProductMetaItem against filterValues and shows a
 * check icon and selected text on a match. The entry whose name equals the fixed label tested in
 * bind is instead marked only when the filter list is empty. A click reports the item's id to
 * OnCategoryClickListener and posts a tracking event.
 */
package com.example.kwmodulesearch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.search.track.TrackUtil;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.SearchResponseBean;

import java.util.List;

public class CategoryFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SearchResponseBean.ProductMetaItem> items;
    private LayoutInflater inflater;

    private OnCategoryClickListener listener;
    private List<String> filterValues;

    public CategoryFilterAdapter(List<SearchResponseBean.ProductMetaItem> items, Context context,
                                 OnCategoryClickListener listener, List<String> filterValues) {
        this.items=items;
        this.filterValues = filterValues;
        this.listener = listener;
        // The inflater is taken from the context's system service once and used for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only swaps the reference without notifying, so the caller has to refresh the list for the
     * new marks to show.
     */
    public void setData(List<String> filterValues){
        this.filterValues = filterValues;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(inflater.inflate(R.layout.kwsearch_category_filter_item, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            ((CategoryViewHolder) holder).bind(items, position,filterValues);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    private static class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameView;
        private final ImageView selectedIcon;
        private OnCategoryClickListener listener;
        private SearchResponseBean.ProductMetaItem selectedItem;

        private CategoryViewHolder(View view, OnCategoryClickListener listener) {
            super(view);
            this.listener = listener;
            nameView = view.findViewById(R.id.tv_category_name);
            selectedIcon = view.findViewById(R.id.search_iv_selected);
            view.setOnClickListener(this);
        }

        /**
         * Icon and selection are reset first because a recycled holder keeps the state from its
         * previous item.
         */
        void bind(List<SearchResponseBean.ProductMetaItem> items, int position,List<String>filterValues) {

            nameView.setText(items.get(position).getValueName());
            selectedItem = items.get(position);
            selectedIcon.setVisibility(View.GONE);
            nameView.setSelected(false);

            // For the fixed-label entry, an empty filter list marks it selected; any filter value
            // at all leaves it unmarked.
            if(TextUtils.equals(selectedItem.getValueName(),"全部分类")){
                if(filterValues.isEmpty()){
                    selectedIcon.setVisibility(View.VISIBLE);
                    nameView.setSelected(true);
                }else{
                    selectedIcon.setVisibility(View.GONE);
                    nameView.setSelected(false);
                }
            }else{
                // Stops at the first matching id. Example: values ["12","7"] and item id "7": the
                // first pass clears the row, the second marks it and breaks. An empty list leaves
                // the reset state.
                for(String value : filterValues){
                    if(TextUtils.equals(selectedItem.getValueId(),value)){
                        selectedIcon.setVisibility(View.VISIBLE);
                        nameView.setSelected(true);
                        break;
                    }else{
                        selectedIcon.setVisibility(View.GONE);
                        nameView.setSelected(false);
                    }
                }
            }

        }

        @Override
        public void onClick(View view) {
            // Changes only this row's icon; other rows keep their marks until the list is bound
            // again.
            selectedIcon.setVisibility(View.VISIBLE);
            listener.onCategorySelected(selectedItem.getValueId());

            // The tracking event is posted after the listener has handled the selection.
            TrackUtil.postClickSearchCategory();

        }
    }

    public interface OnCategoryClickListener {
        void onCategorySelected(String valueId);
    }

}
