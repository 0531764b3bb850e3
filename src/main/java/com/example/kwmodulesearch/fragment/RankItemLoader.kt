/*
 * Requests one page of recommendations for the rank scene, filtered by the tab id given at
 * construction, and keeps only entries of one module id. load builds the query map, calls
 * getRankRecommend and maps any exception to null.
 */
package com.example.kwmodulesearch.fragment

import cache2.ConfigManager
import com.example.kwmodulesearch.model.SearchCategoryRankModel
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.function.net.ApiClient
import app.component.core.AppContainer
import app.track.AddressService
import remote.RemoteApi

/**
 * 加载排行榜推荐数据
 */
internal class RankItemLoader(private val tabId: String?) {
    suspend fun load(): List<SearchCategoryRankModel.RmdModel>? {
        return try {
            val params = mutableMapOf<String, String>()
            params["version"] = "v2"
            params["storeid"] = "8000"
            params["source"] = "1"
            params["uid"] = AppContainer.getInstance()?.authAccount?.uid ?: ""
            params["guid"] = ServiceLocator.get(AddressService::class.java).deviceId ?: ""
            params["pagenum"] = "0"
            params["pagesize"] = "10"
            // A null tabId is sent as an empty string, so the key is always present.
            params["tabId"] = tabId ?: ""
            params["scene"] = "RMD_CATEGORY_RANK"
            // The flag defaults to true, so "1" is sent unless the stored value is false.
            params["defaultAge"] = if (ConfigManager.get("key_default_baby", true)) "1" else "0"

            val api = ApiClient.create(RemoteApi::class.java)
            val data = api.getRankRecommend(params)
            // Callers must handle both null, from a missing response or rmdlist, and an empty list
            // when no entry matches.
            data?.rmdlist?.filter { it.moduleId == "20000" }
        } catch (e: Exception) {
            // Network, parsing and lookup failures all end here and are not told apart from empty
            // data.
            null
        }
    }
}
