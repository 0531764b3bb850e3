/*
 * Shows one tab of a paged product list and handles taps on its items. PagedListFetcher asks
 * queryRecommendData for each page, which hands the pool id and page to the fragment-scoped
 * OpenPoolFragmentViewModel. Results arrive through the LiveData from queryLiveData and go into
 * OpenProductAdapter, and the empty view switches between empty, full and error states. An
 * activity-scoped OpenHomeViewModel is passed into the fragment model and supplies spacing values
 * and a tab top pixel stream that moves the list's top edge. Tapping an item opens its detail,
 * tapping share opens a share sheet, and each sends a tracking event.
 */
package com.quarinex.kwmoduleopenness.open2.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.component.base.KidBaseFragment
import com.quarinex.component.base.exts.KwFragmentArgumentProperty
import com.quarinex.component.share.RKSimpleShareModel
import com.quarinex.kwmoduleopenness.OpenConstants
import com.quarinex.kwmoduleopenness.R
import com.quarinex.kwmoduleopenness.model.OpenProductForShareModel
import com.quarinex.kwmoduleopenness.model.OpenWrapperModel
import com.quarinex.kwmoduleopenness.util.PagedListFetcher
import com.quarinex.kwmoduleopenness.view.OpenEmptyView
import app.openness.product.OpenHomeViewModel
import app.openness.product.OpenPoolFragmentViewModel
import com.quarinex.kwmoduleshare.fragment.RKCommonShareFragment
import app.component.core.AppContainer
import adapter.OpenProductAdapter
import androidx.lifecycle.whenStarted
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

/**
 * Open so subclasses can replace queryRecommendData and queryLiveData and keep the list, click and
 * layout handling.
 */
open class OpenCommodityPoolFragmentV2 : KidBaseFragment() {

    /**
     * Used only to build the RecyclerView tag, so two tabs of this fragment get different tags.
     */
    var index by KwFragmentArgumentProperty(0)

    var tabId by KwFragmentArgumentProperty<String>(null)
    var tabName by KwFragmentArgumentProperty<String>(null)
    /**
     * When null, no page is ever requested, because queryRecommendData returns before calling the
     * view model.
     */
    var poolIds by KwFragmentArgumentProperty<String>(null)

    private var pagedListFetcher: PagedListFetcher? = null

    /**
     * Each lookup runs against the current view on every read, so it is null before onCreateView
     * has returned the view.
     */
    private val rootParent get() = view?.findViewById<ConstraintLayout>(R.id.open_cl_root)
    private val recyclerView get() = view?.findViewById<RecyclerView>(R.id.open_rv_products)
    private val emptyView get() = view?.findViewById<OpenEmptyView>(R.id.open_view_empty)

    /**
     * Scoped to the activity, so every fragment in that activity gets the same instance. Lazy
     * keeps its first result, so a first read before attach, when activity is null, leaves it null
     * for good.
     */
    val homeViewModel by lazy {
        activity?.let {
            ViewModelProvider(it)[OpenHomeViewModel::class.java]
        }
    }

    /**
     * Scoped to this fragment. The shared home model is set on it once, when this property is
     * first read.
     */
    val fragViewModel by lazy {
        ViewModelProvider(this)[OpenPoolFragmentViewModel::class.java].apply {
            this.homeViewModel = this@OpenCommodityPoolFragmentV2.homeViewModel
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.open_fragment_hot, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For example, index 2 gives the tag "nested_recycler_view_tag_2".
        val adapterTag = "nested_recycler_view_tag_%s".format(index)
        recyclerView?.tag = adapterTag
        recyclerView?.layoutManager = LinearLayoutManager(view.context)
        recyclerView?.itemAnimator = DefaultItemAnimator()
        recyclerView?.adapter = OpenProductAdapter(this, ::onViewClick)
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Each item gets dp9 on the left and right and dp10 above, with nothing below. All
                // offsets are 0 when the home model is null.
                outRect.set(
                    homeViewModel?.dp9 ?: 0,
                    homeViewModel?.dp10 ?: 0,
                    homeViewModel?.dp9 ?: 0,
                    0
                )
            }
        })

        // Must be built after the adapter and layout manager are set, since it is given the same
        // RecyclerView and loads pages through queryRecommendData.
        pagedListFetcher = PagedListFetcher(
            recyclerView = recyclerView,
            lifecycle = lifecycle,
            lifecycleScope = lifecycleScope,
            loadMoreFunc = ::queryRecommendData
        )

        // A retry from the empty or error view reloads the list from the first page through the
        // fetcher.
        emptyView?.attach(recyclerView, lifecycle) { pagedListFetcher?.refresh() }
    }

    open fun queryRecommendData(page: Int, moreCallback: (hasMore: Boolean) -> Unit) {
        // With no pool id, moreCallback is never called for this page.
        val poolId = poolIds ?: return
        // The last lambda runs when the query fails and puts the empty view into its error state.
        fragViewModel.queryCommodityPool(page, poolId, moreCallback) {
            showEmptyView()
        }
    }

    protected fun showEmptyView() {
        emptyView?.setViewState(OpenEmptyView.STATE_ERROR)
    }

    private fun onViewClick(type: Int, position: Int, data: Any?) {
        // whenStarted holds the click handling until the fragment is at least started, so a tap
        // that arrives while it is stopped waits instead of opening a screen.
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            whenStarted {
                when (type) {
                    OpenProductAdapter.VIEW_TYPE_ROOT -> onRootClick(position, data)
                    OpenProductAdapter.VIEW_TYPE_SHARE -> onShareClick(position, data)
                }
            }
        }
    }

    private fun onRootClick(position: Int, data: Any?, report: Boolean = true) {
        if (data is OpenProductForShareModel) {
            // The detail page opens only when skuid is set, but the tracking event below is sent
            // either way, with an empty skuid.
            data.skuid?.let {
                OpenConstants.openCmdOrH5(context, "https://w.mall.example?cmd=zbproductdetail&skuid=%s".format(it))
            }
            val skuId = data.skuid ?: ""
            val param = mapOf(
                "skuid" to skuId,
                "tabname" to (tabName ?: "")
            )

            // Every link in the tracker chain is null-safe, so a missing container, proxy or
            // tracker skips the event and does not throw.
            AppContainer.getInstance()?.trackProxy?.beginTracker()
                ?.setBizType("001")
                ?.setPageId("121011604")
                ?.setBlockId("200046")
                ?.setPositionId("$position")
                ?.setSourceParam(param) //自定义参数
                ?.postPageEvent() //提交上报
        }
    }

    private fun onShareClick(position: Int, data: Any?, report: Boolean = true) {
        // Unlike a root tap, a share tap without skuid does nothing, not even tracking.
        if (data is OpenProductForShareModel && data.skuid != null) {
            val wechatModel = RKSimpleShareModel().apply {
                isNeedShareDesc = true
                isNeedShortLinkTransfer = true
                isNeedNewPanel = true
                isNeedNewQrPage = true

                // Empty when no account is signed in.
                empId = AppContainer.getInstance().authAccount?.empId ?: ""

                type = 2
                linkType = "2"
                val productDetail = OpenConstants.PRODUCT_DETAIL
                // skuid fills both placeholders.
                val page = productDetail.format(data.skuid, data.skuid)
                // The detail page is URL-encoded as the referer value, so a space becomes "+" and
                // "&" becomes "%26" and they don't break the outer query.
                val path = try {
                    "/pages/mall-index/index?referer=%s".format(Locale.CHINA, URLEncoder.encode(page, "UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    // If UTF-8 encoding throws, the model gets a null path, and activityLink still
                    // holds the page.
                    null
                }
                this.path = path
                activityLink = page
                skuId = data.skuid
            }

            val fragment = RKCommonShareFragment.newInstance(wechatModel)
            // The share sheet is shown through the activity's fragment manager, so the cast needs
            // the context to be a FragmentActivity.
            fragment.show((context as FragmentActivity).supportFragmentManager, null)
            val skuId = data.skuid ?: ""
            val param = mapOf(
                "skuid" to skuId,
                "tabname" to (tabName ?: "")
            )
            // Same event as a root tap, but sent with its own block id.
            AppContainer.getInstance()?.trackProxy?.beginTracker()
                ?.setBizType("001")
                ?.setPageId("121011604")
                ?.setBlockId("200047")
                ?.setPositionId("$position")
                ?.setSourceParam(param) //自定义参数
                ?.postPageEvent() //提交上报
        }
    }

    /**
     * Its result is observed once in onActivityCreated, so a subclass that returns a different
     * LiveData has to return it by then.
     */
    open fun queryLiveData(): MutableLiveData<OpenWrapperModel<OpenProductForShareModel>>? {
        return fragViewModel.homeCommodityPoolLiveData
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and a recreated view does not get a second copy.
        queryLiveData()?.observe(viewLifecycleOwner, Observer(::updateProductList))
        homeViewModel?.tabTopPixel?.observe(viewLifecycleOwner, Observer(::updateTabTopPixel))
    }

    private fun updateProductList(wrapper: OpenWrapperModel<OpenProductForShareModel>) {
        // Updates that arrive before the adapter is set are dropped.
        val remoteAdapter = recyclerView?.adapter as? OpenProductAdapter ?: return
        remoteAdapter.update(wrapper.page, wrapper.next, wrapper.items)

        // An empty or null product list shows the empty state, otherwise the full one.
        emptyView?.setViewState(
            if (remoteAdapter.productModels.isEmpty() != false)
                OpenEmptyView.STATE_EMPTY
            else
                OpenEmptyView.STATE_FULL
        )
    }

    private fun updateTabTopPixel(integer: Int) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(rootParent)
        // The top margin is the tab's top pixel plus dp8, but never more than dp20. With sample
        // values 30, 12 and 40, min(42, 40) gives 40.
        val max = Math.min(integer + (homeViewModel?.dp8 ?: 0), (homeViewModel?.dp20 ?: 0))
        // Only the list's top constraint changes. The clone keeps every other constraint in the
        // root layout as it is.
        constraintSet.connect(R.id.open_rv_products, ConstraintSet.TOP, R.id.open_cl_root, ConstraintSet.TOP, max)
        constraintSet.applyTo(rootParent)
    }

    companion object {
        /**
         * The properties keep their values in the arguments, so a fragment the system recreates
         * keeps them.
         */
        fun newInstance(
            index: Int,
            tabId: String?,
            tabName: String?,
            poolIds: String?
        ): OpenCommodityPoolFragmentV2 {
            // The arguments are set before the fragment is attached, so they are already present
            // when onViewCreated and the loaders read them.
            val fragment = OpenCommodityPoolFragmentV2()
            fragment.index = index
            fragment.tabId = tabId
            fragment.tabName = tabName
            fragment.poolIds = poolIds
            return fragment
        }
    }
}
