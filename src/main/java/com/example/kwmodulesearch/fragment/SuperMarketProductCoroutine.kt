package com.example.kwmodulesearch.fragment

import com.alibaba.fastjson.JSON
import com.example.kwmodulesearch.model.SearchRequestBean
import com.quarinex.component.base.ItemPlaceHolder
import com.quarinex.component.base.RefreshCallback
import com.quarinex.component.function.net.KidException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads one page of products for the given category pair and hands it to [callback].
 */
class GetProductCoroutine (private val categoryId: String?,
                           private val subCategoryId: String?,
                           private val fragment: KwSuperMarketProductFragment,
                           private val pageSource: String?,
                           private val page: Int,
                           private val pageSize: Int,
                           private val callback: RefreshCallback<ItemPlaceHolder>) {

    suspend fun runWithScope() {
        // A missing id of either kind returns before any loading progress is shown, and the
        // callback is not called.
        if (categoryId.isNullOrEmpty()){
            return
        }
        if (subCategoryId.isNullOrEmpty()){
            return
        }
        fragment.showLoadingProgress()

        val requestBean = SearchRequestBean()
        val list = arrayListOf<String>()
        list.add(categoryId)
        list.add(subCategoryId)
        requestBean.categoryIds = list.toTypedArray()
        requestBean.sortInfos = fragment.sortInfos
        // A null page source falls back to the supermarket source.
        requestBean.pagesource=pageSource?:"chaoshi"
        // Offset is the page index times the page size, so page 2 with 20 rows starts at item 40.
        requestBean.start = page * pageSize
        requestBean.rows = "" + pageSize

        val wd = JSON.toJSONString(requestBean)?:""

        val request = hashMapOf<String,String>()
        request["wd"]=wd

        // Only the request runs on the IO dispatcher; the fragment and callback calls stay on the
        // caller's context.
        val response = try {
            withContext(Dispatchers.IO){
                fetchSearchResponse(request)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        }

        if (response!=null){
            val list = arrayListOf<ItemPlaceHolder>()
            // An empty first page means there is nothing to show at all
            if (page == 0) {
                if (response.content?.products?.rows.isNullOrEmpty()) {
                    // An empty first page calls the fragment's empty handler instead of the
                    // callback.
                    fragment.onEmpty?.invoke()
                    fragment.hideLoadingProgress()
                    return
                }
            }
            response.content?.products?.rows?.let {
                list.addAll(it)
            }
            // A short page is the last one, so the page index does not advance
            if (list.size < pageSize) {
                callback.onSuccess(page, page, list)
            } else {
                callback.onSuccess(page, page+1, list)
            }
            fragment.hideLoadingProgress()
        } else {
            // A failed request is reported as an error so the list leaves its loading state
            callback.onError(KidException())
            fragment.hideLoadingProgress()
        }
    }

}
