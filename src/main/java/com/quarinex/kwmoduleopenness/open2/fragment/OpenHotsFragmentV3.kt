/*
 * Shows a paged list of hot-sale products in a RecyclerView, with an empty-state view that covers
 * the list when there is nothing to show. onViewCreated sets up the adapter and a
 * PagedListFetcher, which loads pages through the fragment view model's loadPage and passes load
 * states to the empty view. Loaded pages come back through homeHotLiveDataV3, which is observed in
 * onActivityCreated and fed to the adapter. Adapter clicks go through onViewClick, which opens the
 * product detail or a share action and posts a tracking event. The event-bus registration lasts
 * from onCreate to onDestroy, and during that time a login event refreshes the list and a
 * scroll-top event returns it to the first item.
 */
package com.quarinex.kwmoduleopenness.open2.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.base.KidBaseFragment
import com.quarinex.component.base.exts.KwFragmentArgumentProperty
import com.quarinex.component.base.exts.hide
import com.quarinex.component.eventbus.EventBusHelper
import com.quarinex.component.eventbus.LoginSuccessEvent as LoginEvent
import com.quarinex.kwmoduleopenness.OpenConstants
import com.quarinex.kwmoduleopenness.R
import com.quarinex.kwmoduleopenness.model.OpenHotSaleModel
import app.openness.event.ScrollTopEvent as OpenFragmentScrollTop
import com.quarinex.kwmoduleopenness.util.OpenTracker
import com.quarinex.kwmoduleopenness.util.PagedListFetcher
import com.quarinex.kwmoduleopenness.view.OpenEmptyViewV3
import app.openness.product.OpenHomeViewModel
import app.openness.product.OpenPoolFragmentViewModel
import app.openness.adapter.HotProductAdapter
import app.track.AddressService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class OpenHotsFragmentV3 : KidBaseFragment() {

    /**
     * Each view lookup runs against the current view on every access, so it is null while the
     * fragment has no view.
     */
    private val rootParent get() = view?.findViewById<ConstraintLayout>(R.id.open_cl_root)

    private val recyclerView get() = view?.findViewById<RecyclerView>(R.id.open_rv_products)

    private val emptyView get() = view?.findViewById<OpenEmptyViewV3>(R.id.open_view_empty)

    /**
     * Scoped to the hosting activity, so other fragments of that activity get the same instance.
     * If there is no activity on first access, lazy keeps null for good.
     */
    private val homeViewModel by lazy {
        activity?.let { ViewModelProvider(it)[OpenHomeViewModel::class.java] }
    }

    /**
     * Scoped to this fragment. The also block runs once per fragment instance and hands the view
     * model the activity-scoped home view model it loads with.
     */
    private val fragViewModel by lazy {
        ViewModelProvider(this)[OpenPoolFragmentViewModel::class.java].also {
            it.homeViewModel = homeViewModel
        }
    }

    /**
     * Assigned in onViewCreated. Until then it is null, so a login event that arrives earlier
     * refreshes nothing.
     */
    private var pagedListFetcher: PagedListFetcher? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.open_fragment_hot_v3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView?.addItemDecoration(HotItemDecoration())
        // The tag carries the argument index, so index 2 gives "nested_recycler_view_tag_2".
        recyclerView?.tag = String.format("nested_recycler_view_tag_%s", index)
        recyclerView?.layoutManager = LinearLayoutManager(view.context)
        recyclerView?.itemAnimator = DefaultItemAnimator()
        recyclerView?.adapter = HotProductAdapter(this) { type, position, data ->
            onViewClick(type, position, data)
        }

        // For each page the fetcher asks for, the view model loads the data and reports the state,
        // which the empty view then shows.
        pagedListFetcher = PagedListFetcher(
            recyclerView = recyclerView,
            lifecycle = lifecycle,
            lifecycleScope = lifecycleScope
        ) { page, moreCallback ->
            fragViewModel.loadPage(page, moreCallback) { state -> emptyView?.viewState = state }
        }

        // The callback given to the empty view refreshes the fetcher from the start.
        emptyView?.attach(recyclerView, lifecycle) {
            pagedListFetcher?.refresh()
        }
    }

    private fun onViewClick(type: Int, position: Int, data: Any?) {
        // The empty handler swallows any exception from the click handlers, so the coroutine ends
        // quietly and does not crash.
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            // Handle the click only once the fragment is at least started
            whenStarted {
                // Any other view type is ignored.
                when (type) {
                    HotProductAdapter.VIEW_TYPE_ROOT -> onRootClick(position, data)
                    HotProductAdapter.VIEW_TYPE_SHARE -> onShareClick(position, data)
                }
            }
        }
    }

    /**
     * 点击打开商品详情
     */
    private fun onRootClick(position: Int, data: Any?) {
        if (data is OpenHotSaleModel) {
            // The detail page opens only when an activity is attached and skuId is not null. The
            // tracking event below is posted either way, with an empty string when skuId is null.
            if (activity != null) {
                data.skuId?.let {
                    OpenConstants.openCmdOrH5(
                        context, String.format(
                            "https://w.shop.example?cmd=zbproductdetail&skuid=%s", it)
                    )
                }
            }
            OpenTracker.openPostKeyPageEvent(
                "200014",
                mapOf("skuid" to (data.skuId ?: ""))
            )
        }
    }

    /**
     * 分享商品
     */
    private fun onShareClick(position: Int, data: Any?) {
        if (data is OpenHotSaleModel) {
            if (activity != null) {
                // requireContext cannot throw here, because the activity check just passed.
                ServiceLocator.get(AddressService::class.java).openProduct(
                    requireContext(), data.skuId, "8000", "125", "701"
                )
            }
            OpenTracker.openPostKeyPageEvent(
                "200015",
                mapOf("skuid" to (data.skuId ?: ""))
            )
        }
    }

    /**
     * Both are backed by the fragment's arguments. index defaults to 0 and tabName defaults to
     * null.
     */
    private var index by KwFragmentArgumentProperty(0)
    private var tabName by KwFragmentArgumentProperty<String>(null)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Hidden before the first page arrives, so it does not flash over the list.
        emptyView?.hide()
        fragViewModel.homeHotLiveDataV3.observe(viewLifecycleOwner) { wrapper ->
            (recyclerView?.adapter as? HotProductAdapter)?.run {
                updateData(wrapper.page, wrapper.next, wrapper.items)
                // This checks the adapter's list after updateData has merged the page in. Only an
                // empty result shows the full empty state.
                if (hotModels.isEmpty()) {
                    emptyView?.viewState = OpenEmptyViewV3.STATE_FULL
                } else {
                    emptyView?.hide()
                }
            }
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
        // Scrolls only when the list is not already at the top. With no view, null != 0 holds, but
        // the safe call then does nothing.
        if (recyclerView?.computeVerticalScrollOffset() != 0) {
            recyclerView?.scrollToPosition(0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with onCreate, so events still arrive while the view is gone.
        // Both handlers then find a null view and do nothing.
        EventBusHelper.unregister(this)
    }

    companion object {

        /**
         * Builds the fragment and writes index and tabName before it is attached.
         */
        fun getInstance(index: Int, tabName: String?): Fragment {
            val fragment = OpenHotsFragmentV3()
            // Both values are kept in the arguments, so a fragment the system recreates keeps them.
            fragment.index = index
            fragment.tabName = tabName
            return fragment
        }

    }

}
