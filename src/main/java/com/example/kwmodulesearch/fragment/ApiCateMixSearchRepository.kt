package com.example.kwmodulesearch.fragment

import cache2.ConfigManager
import com.example.kwmodulesearch.model.SearchCategoryBrandModel
import com.example.kwmodulesearch.model.SearchCategoryLikeModel
import com.example.kwmodulesearch.model.SearchCategoryRankModel
import com.quarinex.component.function.net.ApiClient
import remote.RemoteApi

/**
 * The recommendation blocks of a category: rank and brand of the category, "guess you like" of the
 * page; data is null when the call fails.
 */
internal class ApiCateMixSearchRepository {

    class Result<T>(val data: T?)

    suspend fun getRankList(navId: String?) = Result(RankItemLoader(navId).load())

    suspend fun getLikeList() = Result(LikeItemLoader().load())

    suspend fun getBrandList(navId: String?): Result<List<SearchCategoryBrandModel.RmdModel>> = Result(
        try {
            val params = mapOf(
                "tabId" to (navId ?: ""), "scene" to "RMD_CATEGORY_BRAND",
                "defaultAge" to if (ConfigManager.get("key_default_baby", true)) "1" else "0"
            )
            ApiClient.create(RemoteApi::class.java).getBrandRecommend(params)?.rmdlist
        } catch (e: Exception) {
            null
        }
    )
}

/** The rows of the inner page besides the sub-categories: the rank, like and brand blocks. */
internal sealed class CategoryItems {
    class RankItems(val items: List<SearchCategoryRankModel.RankModel?>) : CategoryItems()
    class LikeItems(val items: List<SearchCategoryLikeModel.LikeModel?>) : CategoryItems()
    class BrandItems(val items: List<SearchCategoryBrandModel.BrandModel?>) : CategoryItems()
}
