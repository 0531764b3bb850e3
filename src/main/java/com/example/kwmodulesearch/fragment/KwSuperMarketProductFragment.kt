/*
 * Lists one sub-category's products. newInstance sets the ids and page source, and each page load
 * runs a GetProductCoroutine in the lifecycle scope. That coroutine reads sortInfos, calls onEmpty
 * when the first page is empty and reports the other pages to the callback. Cart counts from the
 * adapter go to whichever supermarket or channel page is the grandparent.
 */
package com.example.kwmodulesearch.fragment

import androidx.lifecycle.lifecycleScope
import com.example.kwmodulesearch.model.SearchRequestBean
import com.quarinex.component.base.ItemAdapter
import com.quarinex.component.base.ItemPlaceHolder
import com.quarinex.component.base.PageLoader
import com.quarinex.component.base.RefreshCallback
import com.quarinex.component.base.RefreshListFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import com.example.kwmodulesearch.adapter.KwSearchSuperMarketSubProductAdapter

/**
 * The products of one supermarket (or channel category) sub-category, page by page; add to cart
 * updates the cart badge of the page that holds it.
 */
class KwSuperMarketProductFragment : RefreshListFragment<ItemPlaceHolder>() {

    var categoryId: String? = null
    var subCategoryId: String? = null
    var pageSource: String? = null
    /**
     * GetProductCoroutine reads this on every page load, so a change takes effect from the next
     * load.
     */
    var sortInfos: List<SearchRequestBean.SoftInfo>? = null
    /** Told when the sub-category has no products. */
    var onEmpty: (() -> Unit)? = null

    /**
     * The flag is true only when pageSource is exactly "pindaofenlei". A null source gives false,
     * even though GetProductCoroutine sends a null source as "chaoshi".
     */
    override fun createAdapter(): ItemAdapter<ItemPlaceHolder> =
        KwSearchSuperMarketSubProductAdapter(this, pageSource == "pindaofenlei") { num, view ->
            val page = parentFragment?.parentFragment
            (page as? KwSearchSuperMarketFragment)?.setCartInfo(num, view)
            (page as? KwChannelCategorySearchFragment)?.setCartInfo(num, view)
        }

    override fun createDataLoader(): PageLoader<ItemPlaceHolder> = object : PageLoader<ItemPlaceHolder>() {
        override fun loadPage(page: Int, pageSize: Int, callback: RefreshCallback<ItemPlaceHolder>) {
            // The handler only hides the loading progress. It does not call the callback, and
            // GetProductCoroutine handles request failures itself.
            lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> hideLoadingProgress() }) {
                GetProductCoroutine(categoryId, subCategoryId, this@KwSuperMarketProductFragment, pageSource, page, pageSize, callback)
                    .runWithScope()
            }
        }
    }

    companion object {
        fun newInstance(categoryId: String?, subCategoryId: String?, pageSource: String?): KwSuperMarketProductFragment {
            val fragment = KwSuperMarketProductFragment()
            fragment.categoryId = categoryId
            fragment.subCategoryId = subCategoryId
            fragment.pageSource = pageSource
            return fragment
        }
    }
}
