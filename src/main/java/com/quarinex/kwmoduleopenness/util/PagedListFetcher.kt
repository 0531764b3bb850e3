package com.quarinex.kwmoduleopenness.util

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Pages a product list: the first page once the page is first resumed (the visible tab), the next
 * when the list is scrolled near its end while the last page said more follow, page 0 again on
 * refresh() or a pull. loadMoreFunc(page, moreCallback) loads a page and reports whether another
 * follows; the loading view shows while a page loads.
 */
class PagedListFetcher(
    private val refreshLayout: SmartRefreshLayout? = null,
    recyclerView: RecyclerView?,
    lifecycle: Lifecycle,
    private val lifecycleScope: CoroutineScope,
    private val loadingView: View? = null,
    private val loadMoreFunc: (Int, (Boolean) -> Unit) -> Unit
) {
    private var page = 0
    private var hasMore = false
    private var loading = false

    init {
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    lifecycle.removeObserver(this)
                    refresh()
                }
            }
        })
        refreshLayout?.setOnRefreshListener { refresh() }
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                val last = (view.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
                if (hasMore && !loading && last >= (view.adapter?.itemCount ?: 0) - 3) {
                    load(page + 1)
                }
            }
        })
    }

    fun refresh() {
        load(0)
    }

    private fun load(page: Int) {
        loading = true
        loadingView?.visibility = View.VISIBLE
        lifecycleScope.launch {
            loadMoreFunc(page) { more ->
                this@PagedListFetcher.page = page
                hasMore = more
                loading = false
                loadingView?.visibility = View.GONE
                refreshLayout?.finishRefresh()
            }
        }
    }
}
