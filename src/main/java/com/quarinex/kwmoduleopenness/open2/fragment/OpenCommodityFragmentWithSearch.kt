/*
 * Shows a paged product list for one tab, with three sort buttons, a loading dialog, an empty or
 * error view and item click handling. PagedListFetcher asks for pages through loadPage, which
 * passes the page number and the comma-split tabId to fragViewModel.queryRecommendData. The rows
 * shown come from the LiveData observed in onActivityCreated and are pushed into the
 * PrivacyPageOpener adapter. Each sort button rewrites sortInfos on the shared request bean and
 * refreshes from the first page. Login and scroll-top events reach the fragment from onCreate to
 * onDestroy, so the handlers are null-safe when no view exists.
 */
package com.quarinex.kwmoduleopenness.open2.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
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
import com.quarinex.component.base.exts.onClick
import com.quarinex.component.base.exts.show
import com.quarinex.component.dialog.LoadingDialog
import com.quarinex.component.eventbus.EventBusHelper
import com.quarinex.component.eventbus.LoginSuccessEvent as LoginEvent
import com.quarinex.kwmoduleopenness.OpenConstants
import com.quarinex.kwmoduleopenness.R
import com.quarinex.kwmoduleopenness.model.OpenHomeSearchRequestBean
import com.quarinex.kwmoduleopenness.model.OpenSearchResponseBean
import com.quarinex.kwmoduleopenness.model.OpenWrapperModel
import com.quarinex.kwmoduleopenness.model.ShareEarnProduct
import app.openness.event.ScrollTopEvent as OpenFragmentScrollTop
import com.quarinex.kwmoduleopenness.util.OpenTracker
import com.quarinex.kwmoduleopenness.util.PagedListFetcher
import com.quarinex.kwmoduleopenness.view.OpenEmptyViewV3
import app.openness.product.OpenHomeViewModel
import app.openness.product.OpenPoolFragmentViewModel
import adapter.PrivacyPageOpener
import app.track.AddressService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Open so subclasses can override loadPage, getHomeCommodityPoolLiveData and onLoadHook.
 */
open class OpenCommodityFragmentWithSearch : KidBaseFragment() {

    /**
     * Kept as a fragment argument with default 0 and used only to build the RecyclerView tag.
     */
    var index by KwFragmentArgumentProperty(0)

    /**
     * Comma-separated ids; while it is null, loadPage returns without loading anything.
     */
    var tabId by KwFragmentArgumentProperty<String>(null)

    var tabName by KwFragmentArgumentProperty<String>(null)

    /**
     * Created in onViewCreated, so refresh calls made before that do nothing.
     */
    private var pagedListFetcher: PagedListFetcher? = null

    /**
     * These lookups query the current view on each read, so they are null while no view exists.
     */
    private val rootParent: ConstraintLayout?
        get() = view?.findViewById(R.id.open_cl_root)

    private val recyclerView: RecyclerView?
        get() = view?.findViewById<RecyclerView>(R.id.open_rv_products)

    private val emptyView: OpenEmptyViewV3?
        get() = view?.findViewById<OpenEmptyViewV3>(R.id.open_view_empty)

    private val sortDefault: TextView?
        get() = view?.findViewById(R.id.sortDefault)

    private val sortBySale: TextView?
        get() = view?.findViewById(R.id.sortBySale)

    private val sortByMoney: TextView?
        get() = view?.findViewById(R.id.sortByMoney)

    /**
     * Scoped to the activity, so it is shared with other fragments of that activity. If the
     * fragment is not attached on first read, the lazy block caches null.
     */
    val homeViewModel by lazy {
        activity?.let { ViewModelProvider(it).get(OpenHomeViewModel::class.java) }
    }

    /**
     * Scoped to this fragment; the apply block hands it the activity-scoped homeViewModel, so
     * first use also resolves homeViewModel.
     */
    val fragViewModel : OpenPoolFragmentViewModel by lazy {
        ViewModelProvider(this).get(OpenPoolFragmentViewModel::class.java).apply {
            homeViewModel = this@OpenCommodityFragmentWithSearch.homeViewModel
        }
    }

    companion object {
        /**
         * Sets the arguments before the fragment is attached, so they survive re-creation.
         */
        fun newInstance(
            index: Int,
            tabId : String?,
            tabName: String?,
        ): OpenCommodityFragmentWithSearch {
            val fragment = OpenCommodityFragmentWithSearch()
            fragment.index = index
            fragment.tabId = tabId
            fragment.tabName = tabName
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events can arrive while no view
        // exists.
        EventBusHelper.register(this)
    }

    fun onEventMainThread(event: LoginEvent) {
        // Reloads from the first page after a login.
        pagedListFetcher?.refresh()
    }

    fun onEventMainThread(event: OpenFragmentScrollTop) {
        // Scrolls only when not already at the top; with no view the check is null != 0, which
        // passes, and the safe call then does nothing.
        if (recyclerView?.computeVerticalScrollOffset() != 0) {
            recyclerView?.scrollToPosition(0)
        }
    }

    private fun scrollToTopDeferred() {
        // The no-argument Handler posts to the looper of the calling thread, so the scroll runs
        // after the current click handler, including its refresh call, has returned.
        Handler().post {
            if (recyclerView?.computeVerticalScrollOffset() != 0) {
                recyclerView?.scrollToPosition(0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.open_fragment_search_v3, container, false)
    }

    private var loadingDialog: LoadingDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new dialog is made for each view; loadPage shows it only for the first page.
        loadingDialog = LoadingDialog()
        recyclerView?.addItemDecoration(ItemDecoration())
        // For example, index 2 gives the tag "nested_recycler_view_tag_2".
        recyclerView?.tag = String.format("nested_recycler_view_tag_%s", index)
        recyclerView?.layoutManager = LinearLayoutManager(view.context)
        recyclerView?.itemAnimator = DefaultItemAnimator()
        // The adapter reports each click as a type, position and data item, which
        // startViewClickJob dispatches.
        recyclerView?.adapter = PrivacyPageOpener(this) { type, position, data ->
            startViewClickJob(type, position, data)
        }
        // The callback receives page number n and a forward function that loadPage must call with
        // whether a next page exists.
        pagedListFetcher = PagedListFetcher(
            null,
            recyclerView,
            lifecycle,
            lifecycleScope
            ,null
        ) { n, forward ->
            loadPage(n, forward)
        }
        // Retrying from the empty view reloads from the first page.
        emptyView?.attach(recyclerView, lifecycle) {
            pagedListFetcher?.refresh()
        }
        sortDefault?.let {
            it.onClick {
                // An empty sortInfos is what updateSortColors treats as the default sort.
                fragViewModel.mSearchRequestBean.sortInfos = emptyList()
                pagedListFetcher?.refresh()
                scrollToTopDeferred()
            }
        }
        sortBySale?.let {
            it.onClick {
                val list = ArrayList<OpenHomeSearchRequestBean.SoftInfo>()
                list.add(OpenHomeSearchRequestBean.SoftInfo(false,"areaSaleCountTemp"))
                fragViewModel.mSearchRequestBean.sortInfos = list
                pagedListFetcher?.refresh()
                scrollToTopDeferred()
            }
        }
        sortByMoney?.let {
            it.onClick {
                val list = ArrayList<OpenHomeSearchRequestBean.SoftInfo>()
                list.add(OpenHomeSearchRequestBean.SoftInfo(false,"shareRatio"))
                fragViewModel.mSearchRequestBean.sortInfos = list
                pagedListFetcher?.refresh()
                scrollToTopDeferred()
            }
        }
    }

    private fun updateSortColors() {
        // Highlights follow sortInfos, not the last button pressed; if both fields were present,
        // the sale button would win.
        val sortBySale1 = fragViewModel.mSearchRequestBean.sortInfos?.firstOrNull { it.sortField == "areaSaleCountTemp" }
        val sortByMoney1 = fragViewModel.mSearchRequestBean.sortInfos?.firstOrNull { it.sortField == "shareRatio" }
        sortBySale?.setTextColor(ContextCompat.getColor(requireContext(), R.color._666666))
        sortByMoney?.setTextColor(ContextCompat.getColor(requireContext(), R.color._666666))
        sortDefault?.setTextColor(ContextCompat.getColor(requireContext(), R.color._666666))

        if (sortBySale1 != null) {
            sortBySale?.setTextColor(ContextCompat.getColor(requireContext(), R.color._FF233E))
        }else if(sortByMoney1 != null) {
            sortByMoney?.setTextColor(ContextCompat.getColor(requireContext(), R.color._FF233E))
        } else {
            sortDefault?.setTextColor(ContextCompat.getColor(requireContext(), R.color._FF233E))
        }
    }

    /**
     * A page number of 0 means a fresh load, so only then is the loading dialog shown.
     */
    open fun loadPage(n: Int, forward: (Boolean) -> Unit) {
        if (null == tabId) {
            return
        }
        if (n == 0) {
            loadingDialog?.show(childFragmentManager, "loading")
        }
        // For example, tabId "12,34" is sent as ["12", "34"]. On success isNext goes back to the
        // fetcher; on failure the error state is shown instead.
        fragViewModel.queryRecommendData(n, tabId!!.split(","),
            { isNext ->
                updateSortColors()
                loadingDialog?.dismiss()
                forward.invoke(isNext)
            },
            {
                updateSortColors()
                loadingDialog?.dismiss()
                showEmptyView()
            }
        )
    }

    /**
     * Called from the failure path of loadPage; protected so subclasses can show the same state.
     */
    protected fun showEmptyView() {
        emptyView?.also { it.hide() }
        emptyView?.viewState = OpenEmptyViewV3.STATE_ERROR
    }

    private fun startViewClickJob(type: Int, position: Int, data: Any?) {
        // The handler is empty, so exceptions thrown by click handling go to it and are ignored.
        val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
        lifecycleScope.launch(exceptionHandler) {
            // Suspends until the lifecycle is at least STARTED, so clicks are acted on only while
            // the fragment is started.
            whenStarted {
                // Dispatches item clicks by the type reported from the adapter
                when (type) {
                    0 -> handleShareEarnClick(position, data)
                    1 -> handleShareEarnShare(position, data)
                }
            }
        }
    }

    /**
     * Empty by default.
     */
    open fun onLoadHook() {}

    private fun handleShareEarnClick(position: Int, data: Any?, report: Boolean = true) {
        // Only ShareEarnProduct items are handled. The tracking event fires even when no page
        // opens, with an empty string for a null skuid.
        if (data is ShareEarnProduct) {
            if(activity != null){
                if(data.skuid != null){
                    OpenConstants.openCmdOrH5(context,
                        String.format("https://w.mall.example?cmd=zbproductdetail&skuid=%s",data.skuid))
                }
            }
            OpenTracker.openPostKeyPageEvent("200014", mapOf("skuid" to (data.skuid?:"")))
        }
    }

    //分享赚商品-分享点击
    internal fun handleShareEarnShare(position: Int, data: Any?, report: Boolean = true) {
        if (data is ShareEarnProduct) {
            if(activity != null){
                // Opens the product through the AddressService looked up from ServiceLocator;
                // requireContext is reached only after the activity check.
                ServiceLocator.getService(AddressService::class.java).
                openProduct(requireContext(), data.skuid,"8000","125","701")
            }
            OpenTracker.openPostKeyPageEvent("200015", mapOf("skuid" to (data.skuid?:"")))
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Keeps the empty view hidden until the first data arrives.
        emptyView?.also { it.hide() }

        // Each emission adds its page to the adapter; if the adapter then holds no products, the
        // full-page empty state is shown.
        getHomeCommodityPoolLiveData()?.observe(viewLifecycleOwner, Observer { wrapper ->
            val adapter = recyclerView?.adapter as? PrivacyPageOpener ?: return@Observer
            adapter.update(wrapper.page, wrapper.next, wrapper.items)
            if(adapter.getProductModels().isEmpty()){
                emptyView?.viewState = OpenEmptyViewV3.STATE_FULL
            } else{
                emptyView?.also { it.hide() }
            }
        })
        // Sets the list's top offset to tabTopPixel plus dp8, capped at dp20; for example 10 + 8 =
        // 18 stays under a cap of 20. A missing dp8 adds 0, and a missing dp20 caps the offset at
        // 0.
        homeViewModel?.tabTopPixel?.observe(viewLifecycleOwner, Observer {
            val cs = ConstraintSet()
            cs.clone(rootParent)
            cs.connect(R.id.open_rv_products, ConstraintSet.TOP, R.id.open_cl_root, ConstraintSet.TOP,
                (it + (homeViewModel?.dp8 ?: 0)).coerceAtMost(homeViewModel?.dp20 ?: 0))
            cs.applyTo(rootParent)
        })
    }


    /**
     * Open so a subclass can feed the list from another LiveData.
     */
    open fun getHomeCommodityPoolLiveData(): MutableLiveData<OpenWrapperModel<OpenSearchResponseBean.ProductRow>>? {
        return fragViewModel.getHomeCommodityPoolLiveDataV3WithSearch()
    }


    /**
     * Overrides nothing, so it adds no offsets or drawing.
     */
    private class ItemDecoration : RecyclerView.ItemDecoration() {}
}
