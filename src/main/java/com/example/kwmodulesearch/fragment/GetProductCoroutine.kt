/*
 * Loads one page of store products for a two-level category on the IO dispatcher and passes the
 * rows to a paging callback. It builds a search request, serializes it to JSON under the "wd"
 * parameter and calls fetchSearchResponse. If a category id is missing, or the first page comes
 * back empty, it calls subCategoryResultPoller instead. A short page gets a PlaceholderItem
 * appended as an end marker, unless the adapter already ends with a TYPE_END item. Once loading is
 * shown, every path hides it again.
 */
package com.example.kwmodulesearch.fragment

import com.alibaba.fastjson.JSON
import com.example.kwmodulesearch.model.SearchRequestBean
import com.example.kwmodulesearch.model.SearchResponseBean
import com.quarinex.component.base.Ordered
import com.quarinex.component.base.RefreshCallback
import com.quarinex.component.function.net.KidException
import com.example.kwmodulesearch.adapter.StoreSubProductAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun KwStoreProductFragment.getProductCoroutine(first: String?, second: String?, page: Int, pageSize: Int, refreshCallback: RefreshCallback<Ordered>) {
    if (first.isNullOrEmpty() || second.isNullOrEmpty()) {
        if (page == 0) {
            subCategoryResultPoller?.invoke()
        }
        return
    }
    showLoadingProgress()
    val request = SearchRequestBean().apply {
        categoryIds = mutableListOf(first, second).toTypedArray()
        sortInfos = this@getProductCoroutine.sortInfoList
        pagesource = "moren"
        entityId = this@getProductCoroutine.storeEntityId
        // Row offset from the page index: page 2 with pageSize 20 gives start 40.
        start = page * pageSize
        isStockFilter = true
        rows = pageSize.toString()
    }

    val content = JSON.toJSONString(request)
    val params = HashMap<String, String>(16).apply {
        put("wd", content ?: "")
    }

    withContext(Dispatchers.IO) {
        // Any failure in the fetch becomes null, which sends control to the onError branch below.
        runCatching { fetchSearchResponse(params) }.getOrNull()
    }?.also {
        val itemList = mutableListOf<Ordered>()
        if (page == 0 && it.content?.products?.rows.isNullOrEmpty()) {//第一页无数据
            subCategoryResultPoller?.invoke()
            hideLoadingProgress()
            return
        }
        itemList.addAll(it.content?.products?.rows ?: emptyList())
        if (itemList.size < pageSize) {//这次返回数据量未充满pageSize，则认为本次搜到末页
            if (page != 0) {//非首页，则需要验证当前列表item是否已包含尾巴
                val list = this@getProductCoroutine.productAdapter?.items
                // Checking the adapter's last item stops a second end marker from being added when
                // another short page arrives.
                if (list.isNullOrEmpty() || list.last()?.order != StoreSubProductAdapter.TYPE_END) {
                    itemList.add(KwStoreProductFragment.PlaceholderItem())
                }
            } else {
                itemList.add(KwStoreProductFragment.PlaceholderItem())
            }
            // Passing page as the next page keeps paging from moving past the last page; a full
            // page passes page + 1.
            refreshCallback.onSuccess(page, page, itemList)
        } else {
            refreshCallback.onSuccess(page, page + 1, itemList)
        }
        hideLoadingProgress()
    } ?: run {
        refreshCallback.onError(KidException())
        hideLoadingProgress()
    }
}
