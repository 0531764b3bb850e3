/*
 * Keeps the fragment's currentIndex in step with the poster the list settles on and reports each
 * settle to tracking. It asks the fragment's own PagerSnapHelper for the snapped view, writes its
 * position through setCurrentIndex so loadImageBytes shares that poster, and sends source params
 * built from a copy of the fragment's pageParams.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.component.core.AppContainer;
import app.track.TrackProxy;
import app.track.Tracker;

import java.util.HashMap;

// Records which poster the list snapped to once scrolling stops.
public final class KwSharePosterScrollListener extends RecyclerView.OnScrollListener {
    final PagerSnapHelper snapHelper;
    final KwSharePosterMMzFragment fragment;

    /**
     * Package-private; the fragment creates one in onViewCreated, passing its snap helper and
     * itself.
     */
    KwSharePosterScrollListener(PagerSnapHelper snapHelper, KwSharePosterMMzFragment fragment) {
        this.snapHelper = snapHelper;
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // This runs only once scrolling has stopped. If no snapped view is found, the index and
        // tracking are left unchanged.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            View view = snapHelper.findSnapView(recyclerView.getLayoutManager());
            if (view != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The position comes from the layout manager, e.g. 0 when the first poster is
                // centred.
                int position = layoutManager.getPosition(view);
                // Copied so tasktype never lands in the fragment's shared pageParams.
                HashMap hashMap = new HashMap(fragment.getPageParams());
                // The index is updated before tracking, so it changes even when the tracker chain
                // stops early.
                fragment.setCurrentIndex(position);
                // tasktype is 2 only for position 0 and 1 for any other; the third hot-rank poster
                // at position 2 gives 1.
                hashMap.put("tasktype", position == 0 ? "2" : "1");
                AppContainer instance = AppContainer.getInstance();
                if (instance != null) {
                    TrackProxy trackProxy = instance.getTrackProxy();
                    if (trackProxy != null) {
                        Tracker tracker = trackProxy.beginTracker();
                        // A null from any builder step ends the chain without posting the page
                        // event.
                        if (tracker != null && (tracker = tracker.setBizType("001")) != null
                                && (tracker = tracker.setBlockId("121014271")) != null
                                && (tracker = tracker.setKeyword("200002")) != null
                                && (tracker = tracker.setPageParam(fragment.getPageParams())) != null
                                && (tracker = tracker.setSourceParam(hashMap)) != null) {
                            tracker.postPageEvent();
                        }
                    }
                }
            }
        }
    }
}
