package com.example.kwmodulesearch.view

import android.content.Context
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Lays tags out in rows that wrap (flexDirection, flexWrap as FlexboxLayoutManager takes them);
 * scrollEnabled false keeps the list from scrolling inside the page.
 */
class MaxRecycleLinearManager(context: Context, flexDirection: Int, flexWrap: Int) :
    FlexboxLayoutManager(context, flexDirection, flexWrap) {

    var scrollEnabled = true

    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()

    override fun canScrollHorizontally(): Boolean = scrollEnabled && super.canScrollHorizontally()
}
