package com.example.kwmodulesearch.fragment

import androidx.lifecycle.lifecycleScope
import app.remote.SearchApi
import com.example.kwmodulesearch.model.SearchRequestBean
import com.example.kwmodulesearch.model.SearchResponseBean
import com.quarinex.component.base.ItemAdapter
import com.quarinex.component.base.ItemPlaceHolder
import com.quarinex.component.base.Ordered
import com.quarinex.component.base.PageLoader
import com.quarinex.component.base.RefreshCallback
import com.quarinex.component.base.RefreshListFragment
import com.quarinex.component.function.net.ApiClient
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import com.example.kwmodulesearch.adapter.StoreSubProductAdapter

/**
 * The products of one store sub-category (the category ids first and second) in stock at the store,
 * page by page, with the end mark after the last page; add to cart goes to the page's callback.
 */
class KwStoreProductFragment : RefreshListFragment<Ordered>() {

    var first: String? = null
    var second: String? = null
    var storeEntityId: String? = null
    var sortInfoList: List<SearchRequestBean.SoftInfo>? = null
    /** Told when the sub-category has no products. */
    var subCategoryResultPoller: (() -> Unit)? = null
    var onAddToCart: ((String?, android.view.View?) -> Unit)? = null

    val productAdapter: ItemAdapter<Ordered>?
        get() = adapter

    /** The end mark of the list (order StoreSubProductAdapter.TYPE_END). */
    class PlaceholderItem : ItemPlaceHolder {
        override fun getOrder(): Int = StoreSubProductAdapter.TYPE_END
    }

    override fun createAdapter(): ItemAdapter<Ordered> =
        StoreSubProductAdapter(storeEntityId) { skuId, view -> onAddToCart?.invoke(skuId, view) }

    override fun createDataLoader(): PageLoader<Ordered> = object : PageLoader<Ordered>() {
        override fun loadPage(page: Int, pageSize: Int, callback: RefreshCallback<Ordered>) {
            lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> hideLoadingProgress() }) {
                getProductCoroutine(first, second, page, pageSize, callback)
            }
        }
    }

    companion object {
        fun newInstance(storeEntityId: String?, first: String?, second: String?): KwStoreProductFragment {
            val fragment = KwStoreProductFragment()
            fragment.storeEntityId = storeEntityId
            fragment.first = first
            fragment.second = second
            return fragment
        }
    }
}

/** A page of the product search for the request in params (wd). */
internal fun fetchSearchResponse(params: Map<String, String>): SearchResponseBean? =
    ApiClient.create(SearchApi::class.java).queryProductIndex(params).blockingFirst()
