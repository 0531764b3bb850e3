/*
 * Shows a paged product list for one pool tab, with load, retry and refresh driven through a
 * PagedListFetcher. onViewCreated sets up the RecyclerView with a ProductAdapter and a fetcher
 * that calls queryRecommendData for each page; results come back through the LiveData from
 * queryLiveData, which onActivityCreated observes to update the adapter and the empty view. The
 * fragment is on the event bus from onCreate to onDestroy: a login event refreshes the list, and a
 * scroll-top event jumps back to the first row. Row clicks are sent by view type to either the
 * product detail page or the product service, and each one posts a tracking event.
 */
package com.quarinex.kwmoduleopenness.open2.fragment

import adapter.ProductAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.base.KidBaseFragment
import com.quarinex.component.base.exts.KwFragmentArgumentProperty
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.show
import com.quarinex.component.eventbus.EventBusHelper
import com.quarinex.component.eventbus.LoginSuccessEvent as LoginEvent
import com.quarinex.kwmoduleopenness.OpenConstants
import com.quarinex.kwmoduleopenness.R
import com.quarinex.kwmoduleopenness.model.OpenWrapperModel
import com.quarinex.kwmoduleopenness.model.ShareEarnProduct
import app.openness.event.ScrollTopEvent as OpenFragmentScrollTop
import com.quarinex.kwmoduleopenness.util.OpenTracker
import com.quarinex.kwmoduleopenness.util.PagedListFetcher
import com.quarinex.kwmoduleopenness.view.OpenEmptyViewV3
import app.openness.product.OpenHomeViewModel
import app.openness.product.OpenPoolFragmentViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.track.AddressService

/**
 * Views are looked up from the fragment's current view on each read. They are null before
 * onCreateView returns and after the view is destroyed.
 */
open class OpenCommodityPoolFragmentV3 : KidBaseFragment() {

    companion object {
        /**
         * Builds a new instance and sets the four argument properties on it before returning it.
         */
        fun newInstance(index: Int, tabId: String?, tabName: String?, poolIds: String?): OpenCommodityPoolFragmentV3 {
            val fragment = OpenCommodityPoolFragmentV3()
            fragment.index = index
            fragment.tabId = tabId
            fragment.tabName = tabName
            fragment.poolIds = poolIds
            return fragment
        }
    }
    var tabId by KwFragmentArgumentProperty<String>(null)
    var poolIds by KwFragmentArgumentProperty<String>(null)
    var index by KwFragmentArgumentProperty(0)
    var tabName by KwFragmentArgumentProperty<String>(null)

    /**
     * Null until onViewCreated runs, so a login event that arrives earlier refreshes nothing.
     */
    private var pagedListFetcher: PagedListFetcher? = null

    /**
     * Each read calls findViewById again rather than caching the view.
     */
    private val emptyView: OpenEmptyViewV3? get() = view?.findViewById<OpenEmptyViewV3>(R.id.open_view_empty)
    private val recyclerView: RecyclerView? get() = view?.findViewById<RecyclerView>(R.id.open_rv_products)
    private val rootParent: ConstraintLayout? get() = view?.findViewById<ConstraintLayout>(R.id.open_cl_root)

    /**
     * Scoped to the activity, so it is shared by fragments in the same activity. If the fragment
     * is not attached on first access, lazy keeps that null for good.
     */
    val homeViewModel: OpenHomeViewModel? by lazy {
        activity?.let { ViewModelProvider(it)[OpenHomeViewModel::class.java] }
    }
    /**
     * Scoped to this fragment. On first access it gets the activity-level model, so it is only
     * linked to that model if the fragment was attached when it was first read.
     */
    val fragViewModel: OpenPoolFragmentViewModel by lazy {
        ViewModelProvider(this)[OpenPoolFragmentViewModel::class.java].also {
            it.homeViewModel = homeViewModel
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
    }

    fun onEventMainThread(event: LoginEvent) {
        pagedListFetcher?.refresh()
    }

    fun onEventMainThread(event: OpenFragmentScrollTop) {
        // If there is no view, null != 0 is true, but the scroll call below is then skipped by the
        // safe call.
        if (recyclerView?.computeVerticalScrollOffset() != 0) {
            recyclerView?.scrollToPosition(0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.open_fragment_hot_v3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView?.addItemDecoration(PoolItemDecoration())
        // The tag carries the tab index, so index 2 gives "nested_recycler_view_tag_2".
        recyclerView?.tag = String.format("nested_recycler_view_tag_%s", index)
        recyclerView?.layoutManager = LinearLayoutManager(view.context)
        recyclerView?.itemAnimator = DefaultItemAnimator()
        // Must be set here, before onActivityCreated, because the observer there finds the adapter
        // by a cast and drops updates when the cast fails.
        recyclerView?.adapter = ProductAdapter(this, ::onViewClick)
        pagedListFetcher = PagedListFetcher(
            recyclerView = recyclerView,
            lifecycle = lifecycle,
            lifecycleScope = lifecycleScope,
            loadMoreFunc = ::queryRecommendData
        )
        // The empty view's retry action starts paging again from a refresh.
        emptyView?.attach(recyclerView, lifecycle) {
            pagedListFetcher?.refresh()
        }
    }

    /**
     * Open so subclasses can load a different source. When poolIds is null, nothing is queried and
     * moreCallback is never called.
     */
    open fun queryRecommendData(page: Int, moreCallback: (Boolean) -> Unit) {
        poolIds?.let { poolIds ->
            fragViewModel.queryPoolRecommend(page, poolIds, moreCallback) {
                showEmptyView()
            }
        }
    }

    protected fun showEmptyView() {
        emptyView?.show()
        // The failure path sets STATE_ERROR, while an empty result in onActivityCreated sets
        // STATE_FULL.
        emptyView?.viewState = OpenEmptyViewV3.STATE_ERROR
    }

    private fun onViewClick(type: Int, position: Int, data: Any?) {
        // The handler ignores every exception from the click handlers, so a failure there does not
        // crash the app. whenCreated waits until the lifecycle is at least CREATED.
        val handler = CoroutineExceptionHandler { _, _ -> }
        lifecycleScope.launch(handler) {
            whenCreated {
                when (type) {
                    ProductAdapter.VIEW_TYPE_ROOT -> onRootClick(position, data)
                    ProductAdapter.VIEW_TYPE_SHARE -> onShareClick(position, data)
                }
            }
        }
    }

    private fun onRootClick(position: Int, data: Any?, report: Boolean = true) {
        if (data is ShareEarnProduct) {
            activity?.let {
                // A null skuid skips navigation, but the click is still tracked with an empty
                // skuid.
                data.skuid?.also { skuid ->
                    OpenConstants.openCmdOrH5(context, String.format("https://w.store.example?cmd=zbproductdetail&skuid=%s", skuid))
                }
            }
            OpenTracker.INSTANCE.postDetailClickEvent("200014", mapOf("skuid" to (data.skuid ?: "")), null, null)
        }
    }

    private fun onShareClick(position: Int, data: Any?, report: Boolean = true) {
        if (data is ShareEarnProduct) {
            activity?.let {
                ServiceLocator.get(AddressService::class.java).openProduct(
                    requireContext(), data.skuid,
                    "8000",
                    "125",
                    "701"
                )
            }
            OpenTracker.INSTANCE.postDetailClickEvent("200015", mapOf("skuid" to (data.skuid ?: "")), null, null)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Hidden until the first result arrives.
        emptyView?.hide()
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed. If
        // queryLiveData returns null, nothing is observed.
        queryLiveData()?.observe(viewLifecycleOwner) { model ->
            (recyclerView?.adapter as? ProductAdapter)?.let { adapter ->
                adapter.update(model.page, model.next, model.items)
                // Checks the adapter's whole list after the update, not this page. If page 2
                // brings no items but page 1 had ten, the empty view stays hidden.
                if (adapter.productModels.isEmpty()) {
                    emptyView?.viewState = OpenEmptyViewV3.STATE_FULL
                } else {
                    emptyView?.hide()
                }
            }
        }
    }

    /**
     * Open so subclasses can supply their own LiveData for the observer in onActivityCreated.
     */
    open fun queryLiveData(): MutableLiveData<OpenWrapperModel<ShareEarnProduct>>? {
        return fragViewModel.homeCommodityPoolLiveDataV3
    }

    private class PoolItemDecoration : RecyclerView.ItemDecoration()
}
