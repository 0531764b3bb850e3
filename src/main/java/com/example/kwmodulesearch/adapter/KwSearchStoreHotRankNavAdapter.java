/*
 * Feeds tab rows to a RecyclerView from a list handed in through setItems, which redraws every
 * row. Each bind copies the model's title and selected flag onto the row's text view and wires a
 * tap to the listener given at construction. Until setItems is called the adapter reports no rows.
 */
package com.example.kwmodulesearch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.KwStoreTopNavItemModel;

import java.util.List;

/** The store hot list's top navigation: one tab a navigation entry, the selected one marked; a tap reports it. */
public final class KwSearchStoreHotRankNavAdapter extends RecyclerView.Adapter<KwSearchStoreHotRankNavAdapter.NavHolder> {

    public interface INavTopItemClick {
        void onTopItemClick(int position, KwStoreTopNavItemModel topModel);
    }

    private final INavTopItemClick listener;
    /**
     * Null until setItems runs. It is kept by reference, not copied.
     */
    private List<KwStoreTopNavItemModel> items;

    public KwSearchStoreHotRankNavAdapter(INavTopItemClick listener) {
        this.listener = listener;
    }

    public void setItems(List<KwStoreTopNavItemModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public NavHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.kwsearch_store_hot_rank_nav_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NavHolder holder, int position) {
        KwStoreTopNavItemModel item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.title.setSelected(item.isSelect());
        // The position is read when the tap happens, so a shifted row reports its current index.
        // The model is the one captured at bind time.
        holder.itemView.setOnClickListener(v -> listener.onTopItemClick(holder.getBindingAdapterPosition(), item));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked to read it.
        return items == null ? 0 : items.size();
    }

    static final class NavHolder extends RecyclerView.ViewHolder {
        final TextView title;

        NavHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
