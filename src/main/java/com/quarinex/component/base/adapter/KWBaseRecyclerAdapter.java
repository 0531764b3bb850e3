package com.quarinex.component.base.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one list of items: subclasses make and bind the rows, setData replaces the
 * items and redraws.
 */
public abstract class KWBaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    protected final List<T> mDataList = new ArrayList<>();

    public KWBaseRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<T> data) {
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
