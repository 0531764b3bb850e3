/*
 * Lists the values of one property as rows with a check mark and keeps a working list of the
 * selected value ids. Rows toggle that list through the ContentView methods implemented here:
 * showResult adds an id and showError removes one. bindData copies the incoming ids so edits never
 * reach the caller's list, and it does not refresh the views, so the caller has to notify.
 * getTempSelects hands out the working list itself, and getEmptySelects clears that same list in
 * place before returning it.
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
import com.example.kwmodulesearch.model.SearchResponseBean;
import com.example.kwmodulesearch.mvp.ContentView;
import com.quarinex.component.base.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class TopFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ContentView {
    private SearchResponseBean.ProductMeta meta;
    private List<String> tempSelects = new ArrayList<>();
    private Context context;

    public TopFilterAdapter(Context context, List<String> valueIds, SearchResponseBean.ProductMeta meta) {
        this.context = context;
        bindData(valueIds, meta);
    }

    public void bindData(List<String> valueIds, SearchResponseBean.ProductMeta m) {
        meta = m;
        tempSelects = new ArrayList<>(valueIds);
    }

    private List<SearchResponseBean.ProductMetaItem> getMetaItems(SearchResponseBean.ProductMeta m) {
        // A null meta counts as an empty list, so the item count falls to zero; a present meta
        // must return a non-null list.
        return m != null ? m.getMetaAttItems() : new ArrayList<SearchResponseBean.ProductMetaItem>();
    }

    public List<String> getTempSelects() {
        return tempSelects;
    }

    public List<String> getEmptySelects() {
        // Clears the shared instance, so bound rows that hold a reference to it see it empty too.
        tempSelects.clear();
        return tempSelects;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopFilterHolder(LayoutInflater.from(context).inflate(R.layout.kwsearch_top_filter_item, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopFilterHolder) {
            if(getMetaItems(meta).isEmpty()) {
                return;
            }
            ((TopFilterHolder) holder).bindItem((SearchResponseBean.ProductMetaItem) getMetaItems(meta).get(position), position, tempSelects);
        }
    }

    @Override
    public int getItemCount() {
        return !getMetaItems(meta).isEmpty() ? getMetaItems(meta).size() : 0;
    }

    @Override
    public void showResult(String id) {
        // Adds each id at most once. Neither method refreshes the list; the clicked row updates
        // its own check icon.
        if (tempSelects.contains(id)) {
            return;

        }
        tempSelects.add(id);
    }

    @Override
    public void showError(String error) {
        if (tempSelects != null) {
            tempSelects.remove(error);
        }
    }

    private static class TopFilterHolder extends ItemAdapter.ItemViewHolder implements View.OnClickListener {
        private TextView nameText;
        private ImageView checkIcon;
        private View rootView;
        private ContentView listener;
        private List<String> selectedIds;
        private View spaceView;

        private TopFilterHolder(View itemView, ContentView listener) {
            super(itemView);
            rootView = itemView;
            this.listener = listener;
            nameText = (TextView) itemView.findViewById(R.id.tv1);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv1);
            spaceView = itemView.findViewById(R.id.filterSpaceTv);
            rootView.setOnClickListener(this);
        }

        private void bindItem(SearchResponseBean.ProductMetaItem item, int position, List<String> selects) {
            this.selectedIds = selects;
            rootView.setTag(item);
            // Only the first two positions show the spacer view.
            if (position == 0 || position == 1) {
                spaceView.setVisibility(View.VISIBLE);
            } else {
                spaceView.setVisibility(View.GONE);
            }
            if (item != null) {
                if (selects.contains(item.getValueId())) {
                    checkIcon.setVisibility(View.VISIBLE);
                } else {
                    checkIcon.setVisibility(View.GONE);
                }
                nameText.setText(item.getValueName());
            }
        }

        @Override
        public void onClick(View v) {
            SearchResponseBean.ProductMetaItem item = (SearchResponseBean.ProductMetaItem) v.getTag();
            // Checks the list handed in at bind time, which is the adapter's tempSelects, so the
            // toggle and the adapter always use the same list.
            if (!selectedIds.contains(item.getValueId())) {
                checkIcon.setVisibility(View.VISIBLE);
                listener.showResult(item.getValueId());

            } else {
                checkIcon.setVisibility(View.GONE);
                listener.showError(item.getValueId());
            }
        }
    }
}
