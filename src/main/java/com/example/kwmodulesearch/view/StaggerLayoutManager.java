/*
 * Behaves as StaggeredGridLayoutManager, except that an IndexOutOfBoundsException thrown during a
 * layout pass is caught and printed. The layout pass then ends quietly instead of passing the
 * exception to the caller.
 */
package com.example.kwmodulesearch.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggerLayoutManager extends StaggeredGridLayoutManager {

    public StaggerLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public StaggerLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught here; any other exception still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }
}
