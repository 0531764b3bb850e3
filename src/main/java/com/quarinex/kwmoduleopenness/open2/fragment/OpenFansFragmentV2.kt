/*
 * Shows a paged list of recommended products inside a tab and routes taps on them to a detail page
 * or a share sheet. PagedListFetcher asks for pages through queryRecommendData, which hands the
 * request to the fragment-scoped view model. Results come back through the LiveData from
 * queryLiveData and go into the adapter, and the empty view is then switched between its states.
 * The activity-scoped OpenHomeViewModel is shared with the fragment view model and supplies the
 * spacing sizes and the live top offset for the list.
 */
package com.quarinex.kwmoduleopenness.open2.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.component.core.AppContainer
import adapter.OpenProductAdapter
import app.openness.product.OpenHomeViewModel
import app.openness.product.OpenPoolFragmentViewModel
import com.quarinex.component.base.KidBaseFragment
import com.quarinex.component.base.exts.KwFragmentArgumentProperty
import com.quarinex.component.share.RKSimpleShareModel
import com.quarinex.kwmoduleopenness.OpenConstants
import com.quarinex.kwmoduleopenness.R
import com.quarinex.kwmoduleopenness.model.OpenRecommendProductModel
import com.quarinex.kwmoduleopenness.model.OpenWrapperModel
import com.quarinex.kwmoduleopenness.util.PagedListFetcher
import com.quarinex.kwmoduleopenness.view.OpenEmptyView
import com.quarinex.kwmoduleshare.fragment.RKCommonShareFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

/**
 * Open so that subclasses can swap the data source (queryRecommendData, queryLiveData) and the
 * click handlers.
 */
open class OpenFansFragmentV2 : KidBaseFragment() {
    /**
     * Kept as a fragment argument with default 0; it only shapes the RecyclerView tag.
     */
    var index by KwFragmentArgumentProperty(0)
    var tabName by KwFragmentArgumentProperty<String>(null)
    /**
     * Each view lookup is resolved against the current view on every access, so it is null
     * before onCreateView.
     */
    private val rootParent get() = view?.findViewById<ConstraintLayout>(R.id.open_cl_root)
    private val recyclerView get() = view?.findViewById<RecyclerView>(R.id.open_rv_products)
    private val emptyView get() = view?.findViewById<OpenEmptyView>(R.id.open_view_empty)
    /**
     * Scoped to the hosting activity, so every fragment in that activity gets the same instance;
     * lazy keeps its first result, so first access must happen while the fragment is attached or
     * it stays null.
     */
    val homeViewModel by lazy {
        activity?.run {
            ViewModelProvider(this)[OpenHomeViewModel::class.java]
        }
    }

    /**
     * Created per fragment and given the shared home view model as soon as it is built.
     */
    private val fragViewModel by lazy {
        ViewModelProvider(this)[OpenPoolFragmentViewModel::class.java].apply {
            this.homeViewModel = this@OpenFansFragmentV2.homeViewModel
        }
    }
    /**
     * Assigned in onViewCreated; the empty-view retry reaches it only through a safe call.
     */
    private var pagedListFetcher: PagedListFetcher? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.open_fragment_hot, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives each instance's list a distinct tag, e.g. index 3 yields
        // "nested_recycler_view_tag_3".
        recyclerView?.tag = String.format("nested_recycler_view_tag_%s", index)
        recyclerView?.layoutManager = LinearLayoutManager(view.context)
        recyclerView?.itemAnimator = DefaultItemAnimator()
        recyclerView?.adapter = OpenProductAdapter(this) { type, position, data ->
            onViewClick(type, position, data)
        }
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every item gets dp9 on the left and right, dp10 on top and nothing at the
                // bottom; each size falls back to 0 when the home view model is null.
                outRect.set(
                    homeViewModel?.dp9 ?: 0, homeViewModel?.dp10 ?: 0, homeViewModel?.dp9 ?: 0, 0
                )
            }
        })
        // The fetcher drives paging: for each page it wants, it calls queryRecommendData and gets
        // told through moreCallback whether more pages exist.
        pagedListFetcher = PagedListFetcher(
            recyclerView = recyclerView,
            lifecycle = lifecycle,
            lifecycleScope = lifecycleScope,
            loadMoreFunc = { page, moreCallback ->
                queryRecommendData(page, moreCallback)
            })
        // A retry from the empty view restarts paging from the fetcher's refresh.
        emptyView?.attach(recyclerView, lifecycle) { pagedListFetcher?.refresh() }

    }

    open fun queryRecommendData(page: Int, moreCallback: (Boolean) -> Unit) {
        // The trailing lambda runs on failure and puts the empty view into its error state.
        fragViewModel.queryRecommendData(page, moreCallback) {
            showEmptyView()
        }
    }


    fun showEmptyView() {
        emptyView?.viewState = OpenEmptyView.STATE_ERROR
    }

    private fun onViewClick(type: Int, position: Int, data: Any?) {
        val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
        // The launch waits until the fragment is resumed before dispatching, and the empty
        // exception handler drops any exception a handler throws instead of crashing.
        lifecycleScope.launch(exceptionHandler) {
            whenResumed {
                // dispatch the adapter's click type to the matching handler
                when (type) {
                    // Type values other than 1 and 2 are ignored.
                    1 -> onRootClick(position, data)
                    2 -> onShareClick(position, data)
                }
            }
        }
    }

    /**
     * 商品  点击跳转详情
     *
     * @param position position
     * @param data     data
     * @param report   是否埋点
     */
    open fun onRootClick(position: Int, data: Any?, report: Boolean = true) {
        // Data that is not a product model is ignored entirely.
        if (data is OpenRecommendProductModel) {
            // With a null skuid no page opens, but the tracking event below is still posted with
            // an empty skuid.
            if (data.skuid != null) {
                OpenConstants.openCmdOrH5(
                    context,
                    String.format("https://w.shop.example?cmd=zbproductdetail&skuid=%s", data.skuid)
                )
            }
            val map = mapOf(
                "skuid" to (data.skuid ?: ""),
                "tabname" to (tabName ?: "")
            )
            // Every step is a safe call, so a missing tracker skips the event silently; this is
            // the same event as in onShareClick except for the keyword.
            AppContainer.getInstance()?.trackProxy?.beginTracker()
                ?.setBizType("001")
                ?.setBlockId("121011604")
                ?.setKeyword("200046")
                ?.setPageId(position.toString())
                ?.setSourceParam(map)
                ?.postPageEvent()
        }
    }

    /**
     * 商品  点击跳转分享
     *
     * @param position position
     * @param data     data
     * @param report   是否埋点
     */
    open fun onShareClick(position: Int, data: Any?, report: Boolean = true) {
        // Sharing needs a non-null skuid; nothing, not even tracking, happens without one.
        if (data is OpenRecommendProductModel && data.skuid != null) {
            val model = RKSimpleShareModel()
            model.isNeedShareDesc = true
            model.isNeedShortLinkTransfer = true
            model.isNeedNewPanel = true
            model.isNeedNewQrPage = true
            // An empty empId is used when no account is signed in.
            model.empId = AppContainer.getInstance().authAccount?.empId ?: ""
            model.type = 2
            model.linkType = "2"
            val productDetail = OpenConstants.PRODUCT_DETAIL
            // The PRODUCT_DETAIL format takes the skuid twice.
            val activityLink = String.format(productDetail, data.skuid, data.skuid)
            // The product link is URL-encoded as the referer query value; the path becomes null if
            // UTF-8 encoding is reported unsupported.
            val path: String? = try {
                String.format(
                    Locale.CHINA,
                    "/pages/mall-index/index?referer=%s",
                    URLEncoder.encode(activityLink, "UTF-8")
                )
            } catch (e: UnsupportedEncodingException) {
                null
            }
            model.path = path
            model.activityLink = activityLink
            model.skuId = data.skuid
            model.sharePlusPlanId = data.sharePlus?.planId
            val fragment = RKCommonShareFragment.newInstance(model)
            (context as FragmentActivity).supportFragmentManager.run {
                fragment.show(this, null)
            }
            val map = mapOf(
                "skuid" to (data.skuid ?: ""),
                "tabname" to (tabName ?: "")
            )
            AppContainer.getInstance()?.trackProxy?.beginTracker()
                ?.setBizType("001")
                ?.setBlockId("121011604")
                ?.setKeyword("200047")
                ?.setPageId(position.toString())
                ?.setSourceParam(map)
                ?.postPageEvent()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and the adapter or constraints of a dead view are not touched.
        queryLiveData()?.observe(viewLifecycleOwner) {
            updateFanList(it)
        }
        homeViewModel?.tabTopPixel?.observe(viewLifecycleOwner) {
            updateTopPixel(it)
        }
    }

    private fun updateFanList(wrapper: OpenWrapperModel<OpenRecommendProductModel>) {
        wrapper.run {
            val adapter = recyclerView?.adapter as? OpenProductAdapter
            if (adapter != null) {
                // The empty-view state is judged on the adapter's whole list after the update, not
                // on this page's items alone.
                adapter.update(page, next, items)
                emptyView?.viewState = if (adapter.getProductModels()
                        .isNullOrEmpty()
                ) OpenEmptyView.STATE_EMPTY else OpenEmptyView.STATE_FULL
            }
        }
    }

    private fun updateTopPixel(integer: Int) {
        val set = ConstraintSet()
        set.clone(rootParent)
        // Top margin = min(tabTopPixel + dp8, dp20); e.g. 5 + 24 = 29 with dp20 = 60 gives 29, and
        // 50 + 24 = 74 is capped at 60; with no home view model the cap is 0.
        set.connect(
            R.id.open_rv_products, ConstraintSet.TOP, R.id.open_cl_root, ConstraintSet.TOP,
            minOf(integer + (homeViewModel?.dp8 ?: 0), (homeViewModel?.dp20 ?: 0))
        )
        set.applyTo(rootParent)
    }

    /**
     * Open so that subclasses can observe a different LiveData of product pages.
     */
    open fun queryLiveData(): MutableLiveData<OpenWrapperModel<OpenRecommendProductModel>>? =
        fragViewModel.getHomeFansLiveData()

    companion object {
        // Stores index and tabName as arguments on a new instance rather than passing them through
        // a constructor.
        fun getInstance(index: Int, tabName: String?): Fragment {
            return OpenFansFragmentV2().apply {
                this.index = index
                this.tabName = tabName
            }
        }
    }
}
