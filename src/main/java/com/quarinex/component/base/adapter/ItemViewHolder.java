package com.quarinex.component.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row inflated from a layout; getView finds a view of the row by id once and keeps it.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public static ItemViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
