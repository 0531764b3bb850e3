package com.example.kwmodulesearch.view;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Lays tags out in rows that wrap (flexDirection, flexWrap as FlexboxLayoutManager takes them);
 * scrollEnabled false keeps the list from scrolling inside the page.
 */
public class MaxRecycleLinearManager extends FlexboxLayoutManager {

    private boolean scrollEnabled = true;

    public MaxRecycleLinearManager(Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
    }

    public boolean getScrollEnabled() {
        return scrollEnabled;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
