/*
 * Retrofit interface for the recommendation service behind the category page's blocks. Each call
 * is a suspend function for use from a coroutine. Each posts the caller's map as form fields and
 * returns the parsed answer or null.
 */
package remote

import com.example.kwmodulesearch.model.SearchCategoryBrandModel
import com.example.kwmodulesearch.model.SearchCategoryLikeModel
import com.example.kwmodulesearch.model.SearchCategoryRankModel
import com.example.kwmodulesearch.model.SearchStoreHotRankModel
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The recommendation service the category page asks for its "guess you like", rank and brand
 * blocks (params: scene, tabId, uid, guid, paging).
 */
interface RemoteApi {

    /**
     * All four methods post to the same endpoint with the same encoding. Only the model class the
     * answer is read into differs, so the fields in params are all that tell the requests apart.
     */
    @FormUrlEncoded
    @POST("https://rmd.mall.example/rmd/recommend/getRecommend.do")
    suspend fun getLikeRecommend(@FieldMap params: Map<String, String>): SearchCategoryLikeModel?

    @FormUrlEncoded
    @POST("https://rmd.mall.example/rmd/recommend/getRecommend.do")
    suspend fun getRankRecommend(@FieldMap params: Map<String, String>): SearchCategoryRankModel?

    @FormUrlEncoded
    @POST("https://rmd.mall.example/rmd/recommend/getRecommend.do")
    suspend fun getBrandRecommend(@FieldMap params: Map<String, String>): SearchCategoryBrandModel?

    @FormUrlEncoded
    @POST("https://rmd.mall.example/rmd/recommend/getRecommend.do")
    suspend fun getStoreRankRecommend(@FieldMap params: Map<String, String>): SearchStoreHotRankModel?
}
