/*
 * Keeps LinearLayoutManager's vertical, non-reversed layout but swaps the smooth scroller, so each
 * smoothScrollToPosition call runs a fresh SpeedSmoothScroller.
 */
package com.quarinex.component.recommend.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list whose smooth scrolls run at SpeedSmoothScroller's slow, even pace.
 */
final class SmoothScrollLayoutManager extends LinearLayoutManager {

    SmoothScrollLayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The state argument is unused; the new scroller only needs the target position before it
        // starts.
        SpeedSmoothScroller scroller = new SpeedSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
