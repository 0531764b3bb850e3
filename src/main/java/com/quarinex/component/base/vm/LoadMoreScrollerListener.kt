/*
 * Starts loading the next page when a RecyclerView scrolls down near its end. attach adds this
 * listener and observes the hasMore LiveData, and attachViewModel gives that same LiveData to the
 * view model and makes the view model the callback. onScrolled sets LOADING and calls loadMore.
 * Any later hasMore emission resets the state to FINISH, which allows the next load.
 */
package com.quarinex.component.base.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class LoadMoreScrollerListener : RecyclerView.OnScrollListener() {

    /**
     * Used only for linear layouts. With 20 items and an offset of 2, loading starts once position
     * 17 (20 - 1 - 2) is the last visible item.
     */
    var preloadOffset = 2

    private var hasMoreLiveData = MutableLiveData<Boolean>()
    private var loadMoreCallback: LoadMoreCallback? = null
    /**
     * While this is LOADING, onScrolled asks for no more pages, so only one request runs at a
     * time.
     */
    private var loadState: LoadState = LoadState.FINISH

    init {
        hasMoreLiveData.run {
            // Because this starts as false, nothing loads until the view model posts true.
            value = false
        }
    }

    fun attach(recyclerView: RecyclerView?) {
        recyclerView?.apply {
            addOnScrollListener(this@LoadMoreScrollerListener)
            hasMoreLiveData.apply {
                // The view's context must be a LifecycleOwner, or this cast throws a
                // ClassCastException.
                observe(context as LifecycleOwner, Observer {
                    onHasMoreChanged(this@LoadMoreScrollerListener, it)
                })
            }
        }
    }

    private fun onHasMoreChanged(listener: LoadMoreScrollerListener, hasMore: Boolean) {
        // The value itself is ignored, so true and false both end the loading state.
        listener.loadState = LoadState.FINISH
    }

    fun attachViewModel(loadMoreViewModel: LoadMoreViewModel) {
        //共享hasMore的依赖
        loadMoreViewModel.hasMoreLiveData = hasMoreLiveData
        loadMoreCallback = loadMoreViewModel
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Scrolling does nothing until attachViewModel has set a callback.
        if (loadMoreCallback == null) {
            return
        }
        // 正在加载中
        if (loadState == LoadState.LOADING) {
            return
        }
        // Only downward scrolls, with a positive dy, can trigger a load.
        if (dy <= 0) {
            return
        }

        // 没有更多数据返回
        if (!hasMoreLiveData.value!!) {
            return
        }

        // 滑动到接近底部时加载下一页
        if (shouldLoadMore(recyclerView)) {
            loadState = LoadState.LOADING
            loadMoreCallback?.loadMore()
        }
    }

    /**
     * 是否加载下一页
     */
    private fun isLinearNearEnd(view: RecyclerView): Boolean {
        val itemCount = view.adapter!!.itemCount
        val manager = view.layoutManager as LinearLayoutManager
        return manager.findLastVisibleItemPosition() >= itemCount - 1 - preloadOffset
    }

    private fun shouldLoadMore(view: RecyclerView): Boolean {
        when (val manager = view.layoutManager) {
            is StaggeredGridLayoutManager -> {
                val itemCount: Int = manager.itemCount
                val positions = IntArray(manager.spanCount)
                manager.findLastVisibleItemPositions(positions)
                // For staggered grids, preloadOffset is ignored. With 30 items, where one span's
                // last visible item is 27 and another's is 29, max is 30, which reaches itemCount,
                // so loading starts only when the final item shows.
                val max = findMax(positions) + 1
                if (max >= itemCount) {
                    return true
                }
            }
            is LinearLayoutManager -> {
                if (isLinearNearEnd(view)) {
                    return true
                }
            }
        }
        return false
    }

    private fun findMax(positions: IntArray): Int {
        // Starts from the first span and keeps the largest position across all spans.
        var max = positions[0]
        for (value in positions) {
            max = max.coerceAtLeast(value)
        }
        return max
    }
}
