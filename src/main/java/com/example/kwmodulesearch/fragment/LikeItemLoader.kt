/*
 * Requests one page of recommendations for the rank scene, filtered by the tab id given at
 * construction, and keeps only entries of one module id. load builds the query map, calls
 * getLikeRecommend and turns any exception into null.
 */
package com.example.kwmodulesearch.fragment

import cache2.ConfigManager
import com.example.kwmodulesearch.model.SearchCategoryLikeModel
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.function.net.ApiClient
import app.component.core.AppContainer
import app.track.AddressService
import remote.RemoteApi

/**
 * 加载猜你喜欢推荐数据
 */
internal class LikeItemLoader {
    suspend fun load(): List<SearchCategoryLikeModel.RmdModel>? {
        return try {
            val params = mutableMapOf<String, String>()
            params["version"] = "v2"
            params["storeid"] = "8000"
            params["source"] = "1"
            // Any missing container, account or uid sends an empty uid instead of dropping the
            // key.
            params["uid"] = AppContainer.getInstance()?.authAccount?.uid ?: ""
            params["guid"] = ServiceLocator.get(AddressService::class.java).deviceId ?: ""
            params["pagenum"] = "0"
            params["pagesize"] = "10"
            params["scene"] = "RMD_CATEGORY_CNXH"
            // The flag defaults to true, so "1" is sent unless the stored value is false.
            params["defaultAge"] = if (ConfigManager.get("key_default_baby", true)) "1" else "0"

            val api = ApiClient.create(RemoteApi::class.java)
            val data = api.getLikeRecommend(params)
            // A null response or rmdlist gives null, while no matching entry gives an empty list.
            data?.rmdlist?.filter { it.moduleId == "50001" }
        } catch (e: Exception) {
            null
        }
    }
}
