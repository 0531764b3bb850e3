/*
 * Each call returns a new two-column vertical staggered layout manager with gap handling set to
 * none, so items are not moved to fill gaps.
 */
package com.example.kwmodulesearch.fragment

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.example.kwmodulesearch.view.StaggerLayoutManager

object StaggerLayoutManagerFactory : Function0<StaggerLayoutManager> {

    override fun invoke(): StaggerLayoutManager {
        return StaggerLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
            setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        }
    }

}
