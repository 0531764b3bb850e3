/*
 * Base RecyclerView adapter that keeps a list of items plus an optional load-more footer row after
 * them. Subclasses create item holders through createItemViewHolder and bind every position
 * through bindItem. The final adapter methods send the footer view type to a built-in holder.
 * Click and long-click listeners are copied into each non-footer holder when it is created, and
 * the holder reports its adapter position back to them. The list mutators never notify the
 * RecyclerView, so callers must follow them with the matching notify call.
 */
package com.quarinex.component.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quarinex.component.R;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemAdapter<T> extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    private OnItemLongClickListener itemLongClickListener;

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    /**
     * When true, getItemCount reports one extra row after the items, and getItemViewType maps that
     * row to the footer type.
     */
    private boolean hasFooter;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    private OnItemClickListener itemClickListener;

    /**
     * Only affects holders created after this call, because onCreateViewHolder copies the listener
     * into each holder once; the long-click setter behaves the same way.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    private List<T> items;

    public ItemAdapter() {
        this(null, null);
    }

    public ItemAdapter(OnItemClickListener itemClickListener) {
        this(itemClickListener, null);
    }

    public ItemAdapter(OnItemLongClickListener itemLongClickListener) {
        this(null, itemLongClickListener);
    }

    public ItemAdapter(OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener) {
        this.items = new ArrayList<>();
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
    }

    public void clear() {
        items.clear();
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void addItemAt(T item, int position) {
        items.add(position, item);
    }

    public void addItemsAt(List<T> item, int position) {
        items.addAll(position, item);
    }

    public void removeItem(T item) {
        if (items.contains(item)) {
            items.remove(item);
        }
    }

    public void removeItemAt(int index) {
        items.remove(index);
    }

    public void removeItems(List<T> item) {
        items.removeAll(item);
    }

    /**
     * Replaces the first element equal to item, or appends it when none matches; e.g. [a, b] with
     * b2 equal to b becomes [a, b2]. Each stored element's own equals is called, so a null element
     * in the list throws.
     */
    public void updateOrAddItem(T item) {
        int index = -1;
        for (int i = 0, size = items.size(); i < size; i++) {
            if (items.get(i).equals(item)) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            items.add(item);
        } else {
            items.set(index, item);
        }
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
    }

    /**
     * Keeps the caller's list itself, so later adds and removes change that list. A null list
     * makes getItemCount and every mutator fail, and an unmodifiable list makes the mutators fail.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public final T getItem(int index) {
        return items.get(index);
    }

    @Override
    public int getItemCount() {
        // Example: 10 items with hasFooter set gives 11 rows, and position 10 is the footer.
        return items.size() + (hasFooter ? 1 : 0);
    }

    // 999 is the view type of the load-more footer
    @Override
    public final int getItemViewType(int position) {
        // Subclass item types must not be 999, or onCreateViewHolder would build those rows as
        // footers.
        return position < items.size() ? getItemType(position) : 999;
    }

    protected int getItemType(int position) {
        return 0;
    }

    /**
     * Also called for the footer position, which equals items.size(); getItem throws there, so
     * implementations must check the position first.
     */
    protected abstract void bindItem(int position, ItemViewHolder holder);

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Footer holders get no listeners, so taps on the footer are ignored.
        if (viewType == 999) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new FooterHolder(inflater.inflate(R.layout.recycleview_footer_loadmore, parent, false));
        }

        ItemViewHolder vh = createItemViewHolder(viewType, parent);
        vh.setItemClickListener(itemClickListener);
        vh.setItemLongClickListener(itemLongClickListener);
        return vh;
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItem(position, holder);
    }

    protected abstract ItemViewHolder createItemViewHolder(int viewType, ViewGroup parent);

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids stay with rows rather than with items when the
        // list changes.
        return position;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private ItemAdapter.OnItemClickListener clickListener;
        private ItemAdapter.OnItemLongClickListener longClickListener;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View i) {
                    // NO_POSITION means the row was removed or is waiting for layout, so the tap
                    // is dropped.
                    if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        clickListener.onItemClick(i, getAdapterPosition());
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        return longClickListener.onItemLongClick(v, getAdapterPosition());
                    }
                    // Returns false when no listener handles the long press, leaving the event
                    // unconsumed.
                    return false;
                }
            });
        }

        /**
         * Empty hook for subclasses; nothing in this class calls it.
         */
        public void reset() {
        }

        public void setItemClickListener(ItemAdapter.OnItemClickListener listener) {
            this.clickListener = listener;
        }

        public void setItemLongClickListener(ItemAdapter.OnItemLongClickListener longClickListener) {
            this.longClickListener = longClickListener;
        }
    }

    static class FooterHolder extends ItemViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
            // Makes the footer span all columns in a staggered grid; other layout managers' params
            // are left unchanged.
            if (itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams()).setFullSpan(true);
            }
        }
    }
}
