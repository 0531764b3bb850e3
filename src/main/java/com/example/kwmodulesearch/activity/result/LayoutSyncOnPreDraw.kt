/*
 * Runnable that copies root_view's measured height onto the layout params of both ll_Main and
 * rv_root. It must run after root_view has been measured, or it writes a height of 0.
 */
package com.example.kwmodulesearch.activity.result

import android.view.View
import android.view.ViewGroup

//布局同步前的监听对象
class LayoutSyncOnPreDraw(
    private val view: View?,
    private val activity: KwMixedSearchResultActivity
) :
    Runnable {
    override fun run() {
        val rootViewLayoutParams: ViewGroup.LayoutParams? = activity.ll_Main.layoutParams
        rootViewLayoutParams?.height = activity.root_view.measuredHeight
        // Assigning layoutParams back, not just changing height, makes Android request a new
        // layout with the new height.
        activity.ll_Main.layoutParams = rootViewLayoutParams
        val resultLayoutParams: ViewGroup.LayoutParams? = activity.rv_root.layoutParams
        resultLayoutParams?.height = activity.root_view.measuredHeight
        activity.rv_root.layoutParams = resultLayoutParams
    }
}
