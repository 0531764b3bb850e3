/*
 * Linear layout manager whose smooth scroll always brings the target item to the start of the
 * list. It does this at a fixed speed, through its own TopSmoothScroller.
 */
package com.example.kwmodulesearch.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class TopLayoutManager extends LinearLayoutManager {
    public TopLayoutManager(Context context) {
        super(context);
    }

    public TopLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // A new scroller is made for each request, and starting it takes the place of any smooth
        // scroll already running.
        TopSmoothScroller topSmoothScroller = new TopSmoothScroller(recyclerView.getContext());
        topSmoothScroller.setTargetPosition(position);
        startSmoothScroll(topSmoothScroller);
    }

    // scrolls so that the target item's start lines up with the list's start
    public class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // LinearSmoothScroller reads this as milliseconds per pixel, so a 600 px scroll takes
            // about 300 ms, whatever the screen density.
            return 0.5f;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                    int snapPreference) {
            // Ignores snapPreference and always returns the shift that moves the view's start onto
            // the box start. For example, a view starting at 300 with the box at 0 gives -300.
            return (boxStart - viewStart);
        }
    }
}
