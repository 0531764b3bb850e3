/*
 * Lists the products of one store ranking. newInstance sets storeId and rankId, and each page is
 * loaded in the lifecycle scope by a ProductFetcher that receives this fragment and the callback.
 * The adapter passes add-to-cart taps up to a KwStoreSearchHotRankFragment. fetchRankList returns
 * the rmdlist of the store-ranking recommendation response, or null when there is no response.
 */
package com.example.kwmodulesearch.fragment

import androidx.lifecycle.lifecycleScope
import com.example.kwmodulesearch.model.SearchStoreHotRankModel
import com.quarinex.component.base.ItemAdapter
import com.quarinex.component.base.ItemPlaceHolder
import com.quarinex.component.base.Ordered
import com.quarinex.component.base.PageLoader
import com.quarinex.component.base.RefreshCallback
import com.quarinex.component.base.RefreshListFragment
import com.quarinex.component.base.exts.KwFragmentArgumentProperty
import com.quarinex.component.function.net.ApiClient
import kotlinx.coroutines.launch
import remote.RemoteApi
import com.example.kwmodulesearch.adapter.KwSearchStoreRankProductAdapter

/** The products of one store ranking, page by page, with the end mark after the last page; add to cart goes to the page. */
class KwStoreHotRankProductFragment : RefreshListFragment<Ordered>() {

    var storeId by KwFragmentArgumentProperty<String>(null)
    var rankId by KwFragmentArgumentProperty<String>(null)
    var onEmpty: (() -> Unit)? = null

    /** The end mark of the list (order 2, KwSearchStoreRankProductAdapter.TYPE_END). */
    class EmptyPlaceholder : ItemPlaceHolder {
        override fun getOrder(): Int = KwSearchStoreRankProductAdapter.TYPE_END
    }

    /**
     * Widens the inherited getAdapter to public so that other classes can read the list's adapter.
     * It returns the base value unchanged.
     */
    public override fun getAdapter(): ItemAdapter<Ordered>? = super.getAdapter()

    /**
     * storeId is read once, when the adapter is created, so it must be set before then;
     * newInstance does this. A tap reaches the page only when this fragment's parent's parent is a
     * KwStoreSearchHotRankFragment; otherwise the tap is dropped.
     */
    override fun createAdapter(): ItemAdapter<Ordered> =
        KwSearchStoreRankProductAdapter(storeId) { skuId, view ->
            (parentFragment?.parentFragment as? KwStoreSearchHotRankFragment)?.onStoreAdd2Cart(skuId, view)
        }

    override fun createDataLoader(): PageLoader<Ordered> = object : PageLoader<Ordered>() {
        override fun loadPage(page: Int, pageSize: Int, callback: RefreshCallback<Ordered>) {
            lifecycleScope.launch {
                ProductFetcher(rankId, this@KwStoreHotRankProductFragment, page, pageSize, callback).invokeSuspend()
            }
        }
    }

    companion object {
        /**
         * Either id may be null, and both are passed on as they are.
         */
        fun newInstance(storeId: String?, rankId: String?): KwStoreHotRankProductFragment {
            val fragment = KwStoreHotRankProductFragment()
            fragment.storeId = storeId
            fragment.rankId = rankId
            return fragment
        }
    }
}

/** The ranked products of a store ranking (recommendation scene RMD_STORE_RANKSP). */
internal suspend fun fetchRankList(params: Map<String, String>): List<SearchStoreHotRankModel.RmdModel>? =
    ApiClient.create(RemoteApi::class.java).getStoreRankRecommend(params)?.rmdlist
