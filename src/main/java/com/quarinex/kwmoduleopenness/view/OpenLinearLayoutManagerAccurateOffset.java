/*
 * Keeps the list's vertical scroll distance in pixels by summing what each scroll pass really
 * moved, read through getAccurateScrollY.
 */
package com.quarinex.kwmoduleopenness.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list layout that keeps how far the list has scrolled, in pixels.
 */
public class OpenLinearLayoutManagerAccurateOffset extends LinearLayoutManager {
    private float scrollY;

    public OpenLinearLayoutManagerAccurateOffset(Context context) {
        super(context);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        // Adds the distance the parent actually scrolled, not the requested dy, and clamps at 0,
        // e.g. 10 then -15 gives 0.
        scrollY = Math.max(0, scrollY + scrolled);
        return scrolled;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // Only a jump to position 0 resets the sum; other jumps leave it as it was.
        if (position == 0) {
            scrollY = 0;
        }
    }

    public float getAccurateScrollY() {
        return scrollY;
    }
}
