/*
 * Shows a paged list of hot-sale products with a state view for empty results, and handles row
 * taps by opening a product detail or a share panel. onViewCreated sets up the list and its
 * spacing, creates a PagedListFetcher whose page loader calls OpenPoolFragmentViewModel.loadPage,
 * and makes the state view's retry refresh that fetcher. onActivityCreated observes the fragment
 * view model's homeHotLiveDataV3 to feed pages into the adapter, and observes the activity-scoped
 * OpenHomeViewModel's tabTopPixel to move the list. Taps from the adapter run only once the
 * lifecycle is started, and each handled tap also posts a tracking event.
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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.OpenProductAdapter
import app.component.core.AppContainer
import com.quarinex.component.base.KidBaseFragment
import com.quarinex.component.base.exts.KwFragmentArgumentProperty
import com.quarinex.component.share.RKSimpleShareModel
import com.quarinex.kwmoduleopenness.OpenConstants
import com.quarinex.kwmoduleopenness.R
import com.quarinex.kwmoduleopenness.model.OpenHotSaleModel
import com.quarinex.kwmoduleopenness.util.PagedListFetcher
import com.quarinex.kwmoduleopenness.view.OpenEmptyView
import app.openness.product.OpenHomeViewModel
import app.openness.product.OpenPoolFragmentViewModel
import com.quarinex.kwmoduleshare.fragment.RKCommonShareFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * 热销产品Fragment V2
 *
 */
class OpenHotsFragmentV2 : KidBaseFragment() {

    companion object {
        /**
         * index and tabName are assigned after construction through their property delegates
         * rather than through constructor parameters.
         */
        fun getInstance(index: Int, tabName: String?): Fragment {
            return OpenHotsFragmentV2().apply {
                this.index = index
                this.tabName = tabName
            }
        }
    }

    /**
     * index only feeds the RecyclerView tag, and tabName is only sent as the "tabname" tracking
     * value, with null sent as "".
     */
    private var index by KwFragmentArgumentProperty(0)
    private var tabName by KwFragmentArgumentProperty<String>(null)
    /**
     * Created in onViewCreated; the state view's retry action calls refresh on it.
     */
    private var pagedListFetcher: PagedListFetcher? = null

    /**
     * These lookups run on each access, against the view present at that time, so they are null
     * while the fragment has no view.
     */
    private val rootParent get() = view?.findViewById<ConstraintLayout>(R.id.open_cl_root)
    private val recyclerView get() = view?.findViewById<RecyclerView>(R.id.open_rv_products)
    private val emptyView get() = view?.findViewById<OpenEmptyView>(R.id.open_view_empty)

    /**
     * Scoped to the host activity, so fragments in the same activity share one instance; if the
     * fragment has no activity on first access, lazy keeps that null for good.
     */
    private val homeViewModel by lazy { activity?.let { ViewModelProvider(it).get(OpenHomeViewModel::class.java) } }
    /**
     * The home view model is handed over once per fragment instance, on first access to this lazy.
     */
    private val fragViewModel by lazy {
        ViewModelProvider(this).get(OpenPoolFragmentViewModel::class.java)
            .also { it.homeViewModel = homeViewModel }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.open_fragment_hot, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, index 2 gives the tag "nested_recycler_view_tag_2".
        recyclerView?.tag = String.format("nested_recycler_view_tag_%s", index)
        recyclerView?.layoutManager = LinearLayoutManager(view.context)
        recyclerView?.itemAnimator = DefaultItemAnimator()
        recyclerView?.adapter = OpenProductAdapter(this) { type, position, data ->
            onViewClick(type, position, data)
        }
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            //重写此方法
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Each row gets dp9 on the left and right and dp10 above, with nothing below; all
                // offsets fall back to 0 without a home view model.
                outRect.set(
                    homeViewModel?.dp9 ?: 0,
                    homeViewModel?.dp10 ?: 0,
                    homeViewModel?.dp9 ?: 0,
                    0
                )
            }
        })
        // The loader forwards the page number and callback to loadPage, and any state that
        // loadPage reports is written to the state view.
        pagedListFetcher = PagedListFetcher(
            null,
            recyclerView,
            lifecycle,
            lifecycleScope,
            null,
            { page, callback ->
                fragViewModel.loadPage(page, callback) { state ->
                    emptyView?.viewState = state
                }
            })
        emptyView?.attach(recyclerView, lifecycle) {
            pagedListFetcher?.refresh()
        }
    }

    private fun onViewClick(type: Int, position: Int, data: Any?) {
        // The handler discards any exception thrown while handling a tap, so a failed open or
        // share ends silently instead of crashing.
        val handler = CoroutineExceptionHandler { _, _ -> }
        lifecycleScope.launch(handler) {
            // The block runs only while the lifecycle is at least STARTED and is suspended
            // otherwise.
            whenStarted {
                // 按点击类型分发：整项点击或分享点击
                when (type) {
                    OpenProductAdapter.VIEW_TYPE_ROOT -> onRootClick(position, data)
                    OpenProductAdapter.VIEW_TYPE_SHARE -> onShareClick(position, data)
                }
            }
        }
    }

    private fun onRootClick(position: Int, data: Any?) {
        // Taps on data that is not an OpenHotSaleModel are ignored.
        if (data is OpenHotSaleModel) {
            // The detail opens only when skuId is present, but the tracking event below is posted
            // either way, with an empty skuid.
            data.skuId?.let { skuId ->
                OpenConstants.openCmdOrH5(
                    context,
                    String.format("https://m.shop.example?cmd=zbproductdetail&skuid=%s", skuId)
                )
            }
            val map = mapOf(
                "skuid" to (data.skuId ?: ""),
                "tabname" to (tabName ?: "")
            )
            // Row taps post keyword "200046" and share taps post "200047", and both send the row
            // position as the page id.
            AppContainer.getInstance()?.trackProxy?.beginTracker()
                ?.setBizType("001")
                ?.setBlockId("121011604")
                ?.setKeyword("200046")
                ?.setPageId(position.toString())
                ?.setSourceParam(map)
                ?.postPageEvent()
        }
    }

    private fun onShareClick(position: Int, data: Any?) {
        if (data is OpenHotSaleModel) {
            // The panel is shown on the host's supportFragmentManager, so context must be a
            // FragmentActivity.
            RKCommonShareFragment.newInstance(RKSimpleShareModel().also { model ->
                model.isNeedShareDesc = true
                model.isNeedShortLinkTransfer = true
                model.isNeedNewPanel = true
                model.isNeedNewQrPage = true
                // Falls back to "" when there is no signed-in account.
                val empId = AppContainer.getInstance().getAuthAccount()?.empId ?: ""
                model.empId = empId
                data.activityId.let {
                    // A non-empty activityId gives type 1 and linkType "20", while a null or ""
                    // activityId gives type 2 and linkType "2".
                    model.type = if (!it.isNullOrEmpty()) 1 else 2
                    model.linkType = if (!it.isNullOrEmpty()) "20" else "2"
                    model.activityId = data.activityId
                }
                model.skuId = data.skuId
                model.miniProgramCardPic = data.skuPicCdnUrl
                model.sharePlusPlanId = data.skuCommission?.planId
            }).show((context as FragmentActivity).supportFragmentManager, null)
            val map = mapOf(
                "skuid" to (data.skuId ?: ""),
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
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. After each
        // update the state view is set to 3 if the adapter holds no products and to 4 otherwise.
        fragViewModel.homeHotLiveDataV3.observe(viewLifecycleOwner, { result ->
            // 更新 RecyclerView 数据
            (recyclerView?.adapter as? OpenProductAdapter)?.let { listAdapter ->
                listAdapter.update(result.page, result.next, result.items)
                // 更新 空视图 状态值
                emptyView?.viewState =
                    if (listAdapter.productModels.isNullOrEmpty()) 3
                    else 4
            }
        })
        // The top margin is min(tabTopPixel + dp8, dp20). For example, with dp8 = 8 and dp20 = 20,
        // a tabTopPixel of 6 gives 14, and a tabTopPixel of 30 is capped at 20.
        homeViewModel?.tabTopPixel?.observe(viewLifecycleOwner, { integer ->
            // 根据 Tab 顶部高度调整列表位置
            ConstraintSet().also { set ->
                set.clone(rootParent)
                set.connect(
                    R.id.open_rv_products, ConstraintSet.TOP,
                    R.id.open_cl_root, ConstraintSet.TOP,
                    Math.min((integer + (homeViewModel?.dp8 ?: 0)), (homeViewModel?.dp20 ?: 0))
                )
                // Applies the cloned constraints with only the list's top connection changed back
                // onto the root layout.
                set.applyTo(rootParent)
            }
        })
    }
}
