/*
 * Converts 8dp to pixels with the screen density and truncates the result: at density 2.75 that
 * gives 22 px. The other sides of outRect are left untouched.
 */
package com.quarinex.kwmoduleopenness.open2.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** 热销列表的行间距：每行下方留 8dp。 */
class HotItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = (8 * view.resources.displayMetrics.density).toInt()
    }
}
