/*
 * Loads one page of store hot-rank products for a keyword and passes it to a refresh callback.
 * invokeSuspend builds request parameters from the signed-in account, the device id, the paging
 * values and the fragment's store and rank ids. It runs the request on the IO dispatcher and then
 * flattens each model's data into one list. Once the loading progress is shown, every path hides
 * it again.
 */
package com.example.kwmodulesearch.fragment

import app.component.core.AppContainer
import com.example.kwmodulesearch.model.SearchStoreHotRankModel
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.base.Ordered
import com.quarinex.component.base.RefreshCallback
import com.quarinex.component.function.net.KidException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.track.AddressService

internal class ProductFetcher(
    private val keyword: String?,
    private val fragment: KwStoreHotRankProductFragment,
    private val pageNum: Int,
    private val pageSize: Int,
    private val callback: RefreshCallback<Ordered>
) {
    suspend fun invokeSuspend() {
        // A null or empty keyword returns before anything happens: no progress is shown and the
        // callback is not called.
        if (keyword.isNullOrEmpty()) return

        fragment.showLoadingProgress()
        val params = linkedMapOf<String, String>().apply {
            put("version", "v2")
            put("source", "1")
            put("uid", (AppContainer.getInstance()?.authAccount?.getUid() ?: ""))
            put("skey", (AppContainer.getInstance()?.authAccount?.getSkey() ?: ""))
            put("guid", ServiceLocator.get(AddressService::class.java).getDeviceId() ?: "")
            put("pagenum", pageNum.toString())
            put("pagesize", pageSize.toString())
            put("storeid", fragment.storeId ?: "")
            put("rankId", fragment.rankId ?: "")
            put("busiVersion", "8")
            put("scene", "RMD_STORE_RANKSP")
            put("ranktype", "热销榜")
        }
        // Only a null list becomes a KidException error; an empty list goes on to the checks
        // below.
        val result = withContext(Dispatchers.IO) {
            requestRankData(params)
        } ?: run {
            fragment.hideLoadingProgress()
            callback.onError(KidException())
            return
        }

        val list = arrayListOf<Ordered>()
        // On the first page, an empty result is reported instead of being shown
        if (pageNum == 0) {
            // Only the first model's data is checked, so a first page whose later models carry
            // items is still reported as empty. The callback is not called on this path.
            if (result.isEmpty() || result[0].data.isNullOrEmpty()) {
                fragment.onEmpty?.invoke()
                fragment.hideLoadingProgress()
                return
            }
        }
        for (model in result) {
            model.data?.let {
                list.addAll(it)
            }
        }
        // A short page is the last one: append the end placeholder unless it is already shown
        if (list.size < pageSize) {
            val inArray = fragment.adapter?.items
            if (inArray.isNullOrEmpty()) {
                list.add(KwStoreHotRankProductFragment.EmptyPlaceholder())
            } else {
                val last = inArray.lastOrNull()
                // A null last item, or one whose order is not 2, gets the placeholder appended.
                if (last?.order != 2) {
                    list.add(KwStoreHotRankProductFragment.EmptyPlaceholder())
                }
            }
            // With a page size of 10, a page 3 holding 7 items reports (3, 3), while a full page 3
            // reports (3, 4).
            callback.onSuccess(pageNum, pageNum, list)
        } else {
            callback.onSuccess(pageNum, pageNum + 1, list)
        }

        fragment.hideLoadingProgress()
    }

    /**
     * request recommend rank data
     */
    private suspend fun requestRankData(paramsMap: Map<String, String>): List<SearchStoreHotRankModel.RmdModel>? {
        // The parameter map is passed to fetchRankList unchanged.
        return fetchRankList(paramsMap)
    }

}
