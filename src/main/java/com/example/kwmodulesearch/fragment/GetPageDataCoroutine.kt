/*
 * Fetches one page of product data through the given fragment, passing page, pageSize and
 * callback, but only when the fragment has a search request set.
 */
package com.example.kwmodulesearch.fragment

import com.quarinex.component.base.Ordered
import com.quarinex.component.base.RefreshCallback

class GetPageDataCoroutine(
    private val fragment: KwProductSearchResultFragment,
    private val page: Int,
    private val pageSize: Int,
    private val callback: RefreshCallback<Ordered>
) {
    fun invokeSuspend() {
        if (fragment.searchRequest != null) {
            fragment.getProductData(page, pageSize, callback) // 获取商品数据
        }
    }
}
