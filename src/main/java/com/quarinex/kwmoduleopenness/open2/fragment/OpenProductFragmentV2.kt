/*
 * Shows one tab's paged list of product cards and sends card taps either to a product detail page
 * or to a share panel. onViewCreated sets up the RecyclerView, its spacing and a PagedListFetcher
 * whose page requests go through queryTabProduct to the fragment's view model. Loaded pages come
 * back on homeProductLiveData, observed from onActivityCreated. They are merged into the adapter
 * before the empty view's state is picked, and that empty view's retry refreshes the same fetcher.
 * The fragment view model holds the activity-scoped home view model, which also supplies the
 * spacing sizes.
 */
package com.quarinex.kwmoduleopenness.open2.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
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
import com.quarinex.kwmoduleopenness.model.OpenProductModel
import com.quarinex.kwmoduleopenness.model.OpenWrapperModel
import com.quarinex.kwmoduleopenness.util.PagedListFetcher
import com.quarinex.kwmoduleopenness.view.OpenEmptyView
import com.quarinex.kwmoduleshare.fragment.RKCommonShareFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

open class OpenProductFragmentV2 : KidBaseFragment() {

    /**
     * Looked up from the current view on each access, so they are null while no view exists;
     * read them only after onCreateView has returned.
     */
    private val emptyView: OpenEmptyView? get() = view?.findViewById<OpenEmptyView>(R.id.open_view_empty)
    private val recyclerView: RecyclerView? get() = view?.findViewById<RecyclerView>(R.id.open_rv_products)

    open fun queryPageType() = "1"

    /**
     * index defaults to 0 and only feeds the RecyclerView tag. tabName defaults to null and is
     * sent as an empty string in tracking params.
     */
    var index by KwFragmentArgumentProperty(0)
    var tabName by KwFragmentArgumentProperty<String>(null)

    /**
     * Scoped to the hosting activity, so every fragment in that activity gets the same instance.
     * If first read while no activity is attached, lazy caches the null for good.
     */
    val homeViewModel by lazy { activity?.let { ViewModelProvider(it).get(OpenHomeViewModel::class.java) } }
    /**
     * Scoped to this fragment. The first access also resolves homeViewModel and hands it to this
     * view model.
     */
    private val fragViewModel by lazy {
        ViewModelProvider(this)
            .get(OpenPoolFragmentViewModel::class.java)
            .also { it.homeViewModel = homeViewModel }
    }
    private var pagedListFetcher: PagedListFetcher? = null

    /**
     * moreCallback is passed straight to the view model. The trailing lambda, when the view model
     * calls it, switches the empty view to its error state.
     */
    open fun queryTabProduct(page: Int = 0, moreCallback: (Boolean) -> Unit) {
        fragViewModel.queryPoolProducts(
            page, moreCallback, {
                emptyView?.viewState = OpenEmptyView.STATE_ERROR
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.open_fragment_product_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With index 2 the tag is "nested_recycler_view_tag_2", so each tab's list carries a
        // distinct tag.
        recyclerView?.tag = String.format("nested_recycler_view_tag_%s", index)
        recyclerView?.layoutManager = LinearLayoutManager(view.context)
        recyclerView?.itemAnimator = DefaultItemAnimator()
        recyclerView?.adapter = OpenProductAdapter(this@OpenProductFragmentV2) { type, position, data ->
            onViewClick(type, position, data)
        }
        // No bottom offset is set, so the gap between cards comes only from each card's top inset.
        // Every inset is 0 while homeViewModel is null.
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // dp9 on both sides, dp10 on top
                outRect.set(
                    homeViewModel?.dp9 ?: 0,
                    homeViewModel?.dp10 ?: 0,
                    homeViewModel?.dp9 ?: 0,
                    0
                )
            }
        })
        // Must run after the list is set up, because the fetcher takes this recyclerView. Its page
        // requests go through queryTabProduct, so subclasses overriding that method change what is
        // loaded.
        pagedListFetcher = PagedListFetcher(
            recyclerView = recyclerView,
            lifecycle = lifecycle,
            lifecycleScope = lifecycleScope,
        ) { page, moreCallback ->
            queryTabProduct(page, moreCallback)
        }
        // The empty view's retry action reloads through the same fetcher rather than calling the
        // view model directly.
        emptyView?.attach(recyclerView, lifecycle) { pagedListFetcher?.refresh() }
    }

    private fun onViewClick(type: Int, position: Int, data: Any?) {
        // Prints and swallows anything a click handler throws, so a failing handler does not
        // cancel lifecycleScope.
        val handler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }
        lifecycleScope.launch(handler) {
            // The click is handled only while the lifecycle is at least STARTED, and the block is
            // paused otherwise. Types other than root and share do nothing.
            whenStarted<Unit> {
                when (type) {
                    OpenProductAdapter.VIEW_TYPE_ROOT -> onRootClick(position, data)
                    OpenProductAdapter.VIEW_TYPE_SHARE -> onShareClick(position, data)
                }
            }
        }
    }

    open fun onRootClick(position: Int, data: Any?) {
        (data as? OpenProductModel)?.apply {
            skuId?.let {
                val url = "https://w.shop.example?cmd=zbproductdetail&skuid=${it}"
                OpenConstants.openCmdOrH5(context, url)
            }
            val params = mapOf(
                "skuid" to (skuId ?: ""),
                "tabname" to (tabName ?: "")
            )
            // The page id is the adapter position as text, for example position 3 gives "3".
            AppContainer.getInstance()?.trackProxy?.beginTracker()
                ?.setBizType("001")
                ?.setBlockId("121011604")
                ?.setKeyword("200046")
                ?.setPageId("$position")
                ?.setSourceParam(params)
                ?.postPageEvent()
        }
    }

    open fun onShareClick(position: Int, data: Any?) {
        (data as? OpenProductModel)?.apply {
            val shareModel = RKSimpleShareModel()
            shareModel.isNeedShareDesc = true
            shareModel.isNeedShortLinkTransfer = true
            shareModel.isNeedNewPanel = true
            shareModel.isNeedNewQrPage = true
            shareModel.empId = AppContainer.getInstance().authAccount?.empId ?: ""
            shareModel.type = if (activityId.isNullOrEmpty()) 2 else 1
            shareModel.linkType = if (activityId.isNullOrEmpty()) "2" else "20"
            shareModel.activityId = activityId
            shareModel.skuId = skuId
            shareModel.miniProgramCardPic = skuPicCdnUrl
            shareModel.sharePlusPlanId = sharePlusPlanId
            RKCommonShareFragment.newInstance(shareModel).show(parentFragmentManager, null)

            val params = mapOf(
                "skuid" to (skuId ?: ""),
                "tabname" to (tabName ?: "")
            )
            // The same event as a root click, except for the keyword value.
            AppContainer.getInstance()?.trackProxy?.beginTracker()
                ?.setBizType("001")
                ?.setBlockId("121011604")
                ?.setKeyword("200047")
                ?.setPageId("$position")
                ?.setSourceParam(params)
                ?.postPageEvent()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and are not
        // delivered twice after the view is recreated.
        fragViewModel.homeProductLiveData.observe(viewLifecycleOwner) {
            onHomeProductChanged(it)
        }
    }

    private fun onHomeProductChanged(it: OpenWrapperModel<OpenProductModel>) {
        // If the adapter is missing, the update is skipped and the empty view keeps its state.
        val adapter = recyclerView?.adapter as? OpenProductAdapter
        if (adapter != null) {
            adapter.update(it.page, it.next, it.items)
            // Decided from the adapter's list after the update, so STATE_EMPTY means no products
            // are held at all, not just none on this page.
            emptyView?.viewState = if (adapter.productModels.isNullOrEmpty()) {
                OpenEmptyView.STATE_EMPTY
            } else {
                OpenEmptyView.STATE_FULL
            }
        }
    }

    companion object {
        /**
         * Always builds the base class, so subclasses need their own way to be created.
         */
        fun getInstance(index: Int, tabName: String?): OpenProductFragmentV2 {
            val result = OpenProductFragmentV2()
            result.index = index
            result.tabName = tabName
            return result
        }
    }
}
