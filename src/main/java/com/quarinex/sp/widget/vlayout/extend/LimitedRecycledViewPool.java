/*
 * Caps how many view holders of each type are kept for reuse, storing them in a wrapped pool and
 * counting them per type. A holder put beyond its type's cap, which defaults to five, is released
 * by closing its item view and the holder itself where they are Closeable. Changing a cap or
 * clearing the pool releases stored holders the same way.
 */
package com.quarinex.sp.widget.vlayout.extend;

import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Closeable;

public final class LimitedRecycledViewPool extends RecyclerView.RecycledViewPool {

    /**
     * Cap applied to a view type that has no cap set when its first holder is put.
     */
    private static final int DEFAULT_MAX_SCRAP = 5;
    private static final String TAG = "InnerRecycledViewPool";

    /**
     * Holders per view type currently stored in the delegate through this pool; its keys are the
     * types that clear drains.
     */
    private SparseIntArray recycledCounts = new SparseIntArray();
    private SparseIntArray maxScrapByType = new SparseIntArray();

    private RecyclerView.RecycledViewPool delegate;

    public LimitedRecycledViewPool(RecyclerView.RecycledViewPool delegate) {
        this.delegate = delegate;
    }

    public LimitedRecycledViewPool() {
        this(new RecyclerView.RecycledViewPool());
    }

    @Override
    public void clear() {
        int recycledSize = recycledCounts.size();
        for (int i = 0; i < recycledSize; i++) {
            int viewType = recycledCounts.keyAt(i);
            RecyclerView.ViewHolder viewHolder = delegate.getRecycledView(viewType);
            while (viewHolder != null) {
                closeQuietly(viewHolder);
                viewHolder = delegate.getRecycledView(viewType);
            }
        }
        recycledCounts.clear();
        super.clear();
    }

    @Override
    public void setMaxRecycledViews(int viewType, int max) {
        // Existing holders of this type are closed before the cap changes, and the count restarts
        // at zero to match the emptied delegate.
        RecyclerView.ViewHolder viewHolder =
                delegate.getRecycledView(viewType);
        while (viewHolder != null) {
            closeQuietly(viewHolder);
            viewHolder = delegate.getRecycledView(viewType);
        }
        maxScrapByType.put(viewType, max);
        recycledCounts.put(viewType, 0);

        delegate.setMaxRecycledViews(viewType, max);
    }

    @Override
    public RecyclerView.ViewHolder getRecycledView(int viewType) {
        RecyclerView.ViewHolder holder = delegate.getRecycledView(viewType);
        if (holder != null) {
            // The count is only lowered while positive, so it never goes below zero.
            final int scrapHeapSize = recycledCounts.indexOfKey(viewType) >= 0 ?
                    recycledCounts.get(viewType) : 0;
            if (scrapHeapSize > 0) {
                recycledCounts.put(viewType, scrapHeapSize - 1);
            }
        }
        return holder;
    }

    public int getCachedCount() {
        int count = 0;
        int recycledSize = recycledCounts.size();
        for (int i = 0; i < recycledSize; i++) {
            count += recycledCounts.valueAt(i);
        }
        return count;
    }

    @Override
    public void putRecycledView(RecyclerView.ViewHolder scrap) {
        int viewType = scrap.getItemViewType();
        // Example: the first holder of type 3 gets cap 5; setMaxRecycledViews finds nothing to
        // drain and sets the count to 0, so the holder is stored and the count becomes 1.
        if (maxScrapByType.indexOfKey(viewType) < 0) {
            maxScrapByType.put(viewType, DEFAULT_MAX_SCRAP);
            setMaxRecycledViews(viewType, DEFAULT_MAX_SCRAP);
        }
        final int recycledCount = recycledCounts.indexOfKey(
                viewType) >= 0 ?
                recycledCounts.get(viewType) : 0;
        // With cap 5 and count 5 the test fails, and the sixth holder is closed instead of kept.
        if (maxScrapByType.get(viewType) > recycledCount) {
            delegate.putRecycledView(scrap);
            recycledCounts.put(viewType, recycledCount + 1);
        } else {
            //drop and release scrap view
            closeQuietly(scrap);
        }
    }

    /**
     * Close failures are logged as warnings, not thrown, so recycling continues.
     */
    private void closeQuietly(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        if (view instanceof Closeable) {
            try {
                ((Closeable) view).close();
            } catch (Exception e) {
                Log.w(TAG,
                        Log.getStackTraceString(e), e);
            }
        }
        if (holder instanceof Closeable) {
            try {
                ((Closeable) holder).close();
            } catch (Exception e) {
                Log.w(TAG,
                        Log.getStackTraceString(e), e);
            }
        }
    }
}
