/*
 * Holds the item list and row layout id for an XLinearLayout and tells that layout to rebuild when
 * the data changes. Subclasses implement getView to create or fill one row, and a null list counts
 * as zero items.
 */
package com.quarinex.component.view.xlinearlayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class XLinearLayoutAdapter<T> {

    protected Context context;
    private int itemLayoutId;
    protected ArrayList<T> data;
    /**
     * Holds one observer at most; a later setAdapter on another layout replaces it.
     */
    private OnDataChangedListener dataObserver;

    public XLinearLayoutAdapter(Context context) {
        this(context, 0, null);
    }

    public XLinearLayoutAdapter(Context context, int itemLayoutId) {
        this(context, itemLayoutId, null);
    }


    public XLinearLayoutAdapter(Context context, int itemLayoutId, ArrayList<T> data) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        this.data = data;
    }


    public int getItemLayoutId() {
        return itemLayoutId;
    }

    public int getDataSize() {
        return (data == null) ? 0 : data.size();
    }

    public int getCount() {
        return getDataSize();
    }

    public T getItem(int position) {
        // position is not range-checked, so with a list present an out-of-range index throws from
        // ArrayList.get.
        return (data != null ? data.get(position) : null);
    }

    protected void onItemViewBound(View view, ViewGroup parent) {
    }


    /**
     * isNew is true for a new row: with a layout id, view is the freshly inflated row and the
     * return value is ignored; with id 0, view is null and the returned view is added.
     */
    protected abstract View getView(int position, View view, ViewGroup viewGroup, boolean isNew);

    public void setData(ArrayList<T> data) {
        updateData(data, true);
    }

    /**
     * With flush false, only the list is replaced, and the layout shows the old rows until
     * notifyDataChanged is called.
     */
    public void updateData(ArrayList<T> items, boolean flush) {
        this.data = items;
        if (flush) {
            notifyDataChanged();
        }
    }

    public ArrayList<T> getData() {
        return this.data;
    }


    void setDataObserver(OnDataChangedListener dataObserver) {
        this.dataObserver = dataObserver;
    }

    public void notifyDataChanged() {
        if (dataObserver != null) {
            this.dataObserver.onDataChanged();
        }
    }

    interface OnDataChangedListener {
        void onDataChanged();
    }

}
