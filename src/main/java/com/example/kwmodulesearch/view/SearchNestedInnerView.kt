package com.example.kwmodulesearch.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ScrollView

/**
 * The inner scroller of the result page's SearchNestedOutView: its first child's first view is the
 * header that scrolls away until the tab bar below it sticks at the top (the sticky offset); then
 * the pager page scrolls.
 */
class SearchNestedInnerView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {

    fun getOffset(): Int = computeVerticalScrollOffset()

    fun getStickyOffset(): Int = (getChildAt(0) as? ViewGroup)?.getChildAt(0)?.measuredHeight ?: 0
}
