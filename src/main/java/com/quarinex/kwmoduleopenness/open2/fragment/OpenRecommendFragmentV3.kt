/*
 * Shows recommended products page by page in a vertical list. PagedListFetcher drives the loading:
 * it asks the fragment-scoped ViewModel for a page, and the ViewModel publishes results through
 * homeRecommendLiveDataV3. The observer here pushes each result into ProductAdapter and decides
 * whether the empty view shows. Errors reported by the ViewModel switch the empty view to its
 * error state, and the empty view's callback calls refresh, which reloads from page 0.
 */
package com.quarinex.kwmoduleopenness.open2.fragment

import adapter.ProductAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.openness.product.OpenPoolFragmentViewModel
import com.quarinex.component.base.KidBaseFragment
import com.quarinex.component.base.exts.KwFragmentArgumentProperty
import com.quarinex.kwmoduleopenness.OpenConstants
import com.quarinex.kwmoduleopenness.R
import com.quarinex.kwmoduleopenness.model.OpenRecommendProductModel
import com.quarinex.kwmoduleopenness.util.PagedListFetcher
import com.quarinex.kwmoduleopenness.view.OpenEmptyViewV3

/** 推荐 Tab 的“为你推荐”页：按页加载推荐商品，点击打开分享赚商品详情。 */
class OpenRecommendFragmentV3 : KidBaseFragment() {
    /**
     * Set only through newInstance; it defaults to 0 and also feeds the list's tag.
     */
    private var index by KwFragmentArgumentProperty(0)
    private var tabName by KwFragmentArgumentProperty<String>(null)
    private var pagedListFetcher: PagedListFetcher? = null
    /**
     * Created lazily on first use and scoped to this fragment, not to the activity.
     */
    private val fragViewModel by lazy { ViewModelProvider(this)[OpenPoolFragmentViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.open_fragment_hot_v3, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.open_rv_products)
        val emptyView = view.findViewById<OpenEmptyViewV3>(R.id.open_view_empty)
        // The tag joins a fixed prefix with the index, so index 2 gives nested_recycler_view_tag_2
        // and each tab's list can be found by its own tag.
        recyclerView.tag = String.format("nested_recycler_view_tag_%s", index)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.addItemDecoration(HotItemDecoration())
        // Only a tap on a root item carrying an OpenRecommendProductModel opens a page, with its
        // skuid put into the detail cmd link; other taps are ignored.
        val adapter = ProductAdapter(viewLifecycleOwner) { type, _, data ->
            if (type == ProductAdapter.VIEW_TYPE_ROOT && data is OpenRecommendProductModel) {
                OpenConstants.openCmdOrH5(context, String.format("https://w.shop.example?cmd=zbproductdetail&skuid=%s", data.skuid))
            }
        }
        recyclerView.adapter = adapter
        // The first load waits for the fragment's first ON_RESUME, so a tab the pager has not yet
        // shown does not load. The error lambda only changes the empty view.
        pagedListFetcher = PagedListFetcher(recyclerView = recyclerView, lifecycle = lifecycle, lifecycleScope = lifecycleScope) { page, moreCallback ->
            fragViewModel.queryRecommendProducts(page, moreCallback) { emptyView.viewState = OpenEmptyViewV3.STATE_ERROR }
        }
        emptyView.attach(recyclerView, lifecycle) { pagedListFetcher?.refresh() }
        // Hidden at the start, so neither the empty state nor the error state shows before the
        // first result arrives.
        emptyView.visibility = View.GONE
        // Observed with the view's lifecycle owner, so the observer goes away when the view is
        // destroyed.
        fragViewModel.homeRecommendLiveDataV3.observe(viewLifecycleOwner) { model ->
            adapter.update(model.page, model.next, model.items)
            // The check reads the adapter's productModels after update rather than the incoming
            // items, so the decision follows what the list now holds.
            if (adapter.productModels.isEmpty()) emptyView.viewState = OpenEmptyViewV3.STATE_FULL else emptyView.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Writes both values into the new instance's argument properties before returning it.
         */
        fun newInstance(index: Int, tabName: String?): Fragment = OpenRecommendFragmentV3().also {
            it.index = index
            it.tabName = tabName
        }
    }
}
