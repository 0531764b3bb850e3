package app.remote

import com.example.kwmodulesearch.model.AssociationalWordModel
import com.example.kwmodulesearch.model.HotTopicModel
import com.example.kwmodulesearch.model.RowBeanResponse
import com.example.kwmodulesearch.model.SearchConsultantResponseBean
import com.example.kwmodulesearch.model.CartMiniData
import com.example.kwmodulesearch.model.CartStorePromotionData
import com.example.kwmodulesearch.model.KwCouponSearchResult
import com.example.kwmodulesearch.model.SearchResponseBean
import com.example.kwmodulesearch.model.SearchContentResModel
import com.example.kwmodulesearch.model.CouponResModel
import com.example.kwmodulesearch.model.RowInfo
import com.example.kwmodulesearch.model.SearchAoLaiResModel
import com.example.kwmodulesearch.model.SearchBrandSceneCouponModel
import com.example.kwmodulesearch.model.SearchBrandScenePopupModel
import com.example.kwmodulesearch.model.SearchStoreBrandShopModel
import com.example.kwmodulesearch.model.StoreTopInfo
import com.example.kwmodulesearch.model.PostalCollectionInfo
import com.example.kwmodulesearch.model.CollectionModel
import com.example.kwmodulesearch.model.HotwordModel
import com.example.kwmodulesearch.model.SearchServeResModel
import com.example.kwmodulesearch.model.SearchShopResponseBean
import com.example.kwmodulesearch.model.SearchDocumentResponseBean
import com.example.kwmodulesearch.model.KwSearchStoreResponseModel
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The search pages' suspend calls; like SearchApi, every endpoint is an absolute URL.
 */
interface KwSearchApi {

    /** Words that complete the typed text (param "keyword"). */
    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/main/queryAssociationalWord.do")
    suspend fun kwGetAssociationalWord(@FieldMap params: HashMap<String, String?>): AssociationalWordModel?

    /** The same for the pregnancy tab. */
    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/pregnant/queryAssociationalWord.do")
    suspend fun kwGetPregnantAssociationalWord(@FieldMap params: HashMap<String, String?>): AssociationalWordModel?

    /** The hot list (topics and their heat) of the product tab. */
    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/main/queryHotTopic.do")
    suspend fun kwGetHotTopic(@FieldMap params: HashMap<String, String?>): HotTopicModel?

    /** Shops recommended on the keyword page's shop tab. */
    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/shop/queryRecommendShop.do")
    suspend fun kwGetRecommendShop(@FieldMap params: HashMap<String, String?>): RowBeanResponse?

    /** Consultants recommended on the keyword page's consultant tab. */
    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/consultant/queryRecommendConsultant.do")
    suspend fun kwGetRecommendConsultant(@FieldMap params: HashMap<String, String?>): SearchConsultantResponseBean?

    /** The sub-categories of a category-page entry (param navid), as text. */
    @GET("https://category2.store.example/category/GetSearchNavDetail")
    suspend fun kwGetNavNode(@QueryMap params: Map<String, String>): ResponseBody

    /** The banners of the category page's first-level categories (param cateIds, comma separated). */
    @GET("https://category2.store.example/category/GetCollection")
    suspend fun kwGetCategoryCollection(@QueryMap params: Map<String, String>): CollectionModel?

    /** The hot words of the result page (params keyword, type); the one with a picture that is the keyword is shown. */
    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/main/queryHotWord.do")
    suspend fun kwGetHotWord(@FieldMap params: HashMap<String, String?>): HotwordModel?

    /** The services found for the keyword (a JSON body: keyword). */
    @POST("https://bs.mall.example/search/serve/getBsBusinessInfo")
    suspend fun getBsBusinessInfo(@Body body: RequestBody): SearchServeResModel?

    /** The cart's counts by type (1: the mall cart); params uid, skey, prid (region), visitkey. */
    @FormUrlEncoded
    @POST("https://api.mall.example/base/pub/asyn/cartnum")
    suspend fun kwGetCartNum(@FieldMap params: HashMap<String, String>): CartMiniData?

    /** The mall cart's total and the promotion's desc for a promotion search (params pmruleid, uid, skey). */
    @FormUrlEncoded
    @POST("https://cart.mall.example/promotion/PostalCartInfo")
    suspend fun kwGetPostalCartInfo(@FieldMap params: HashMap<String, String>): PostalCollectionInfo?

    /** A store promotion's exchange times and desc (params pmruleid, entityid, uid, skey). */
    @FormUrlEncoded
    @POST("https://cart.mall.example/promotion/StorePromotionInfo")
    suspend fun kwGetStorePromotionInfo(@FieldMap params: HashMap<String, String>): CartStorePromotionData?

    /** The filter panel's counts for a request (param wd: the request as JSON), on SearchApi's product endpoints. */
    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/product/queryProductIndexAndPm.do")
    suspend fun kwGetProductData(@FieldMap params: MutableMap<String, String?>): SearchResponseBean?

    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/share/queryShareProductIndexAndPm.do")
    suspend fun kwGetShareProductData(@FieldMap params: MutableMap<String, String?>): SearchResponseBean?

    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/product/queryPopProductIndexAndPm.do")
    suspend fun kwGetPopProductData(@FieldMap params: MutableMap<String, String?>): SearchResponseBean?

    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/pd/queryChannelProducts.do")
    suspend fun kwGetChannelProductData(@FieldMap params: MutableMap<String, String?>): SearchResponseBean?

    @FormUrlEncoded
    @POST("https://service.mall.example/center-api/api/couponGoods/queryProductIndexAndPm.do")
    suspend fun kwGetCouponProductData(@FieldMap params: MutableMap<String, String?>): KwCouponSearchResult?

    /** The add-on items that fill the gap to free shipping (param wd: SearchCartRequestBean as JSON), with the price tabs. */
    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/postal/queryPostalProduct.do")
    suspend fun kwGetCartProductData(@FieldMap params: HashMap<String, String>): SearchResponseBean?

    /** Articles, videos and posts found for the keyword (param wd: SearchContentRequestBean as JSON). */
    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/content/queryContentIndex.do")
    suspend fun kwGetContentData(@FieldMap params: Map<String, String>): SearchContentResModel?

    /** The coupon offered for the keyword (params keyword, entityid). */
    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/main/queryAggInfo.do")
    suspend fun kwGetAggInfo(@FieldMap params: HashMap<String, String?>): CouponResModel?

    /** The brand shop of the keyword's brand in the store (params keyword, storecode). */
    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/store/queryBrandShop.do")
    suspend fun kwGetBrandShopInfo(@FieldMap params: HashMap<String, String?>): SearchStoreBrandShopModel?

    /** The store the results come from (param storecode). */
    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/store/queryTopInfo.do")
    suspend fun kwGetStoreTopInfo(@FieldMap params: HashMap<String, String?>): StoreTopInfo?

    /** The food advert row for the keyword (param keyword). */
    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/main/queryFoodAdvert.do")
    suspend fun kwGetFoodAdvertisement(@FieldMap params: HashMap<String, String?>): RowInfo?

    /** Outlet products for the keyword (param keyword). */
    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/outlet/queryOutletGoods.do")
    suspend fun kwGetAoLai(@FieldMap params: HashMap<String, String?>): SearchAoLaiResModel?

    /** The brand scene pop-up for the keyword in the store (params keyword, storecode). */
    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/store/queryBrandScene.do")
    suspend fun kwGetBrandScenePopup(@FieldMap params: HashMap<String, String?>): SearchBrandScenePopupModel?

    /** Takes a brand scene's reward (params rewardcode, rewardtype, storecode, brandcode, uid, skey). */
    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/store/applyRewards.do")
    suspend fun kwApplyRewards(@FieldMap params: HashMap<String, String?>): SearchBrandSceneCouponModel?

    /** The mixed page's shop tab: shops found for the request given as JSON under "wd". */
    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/shop/queryShopIndex.do")
    suspend fun kwGetShopData(@FieldMap params: Map<String, String>): SearchShopResponseBean?

    /** The consultant tab: consultants found for the request ("wd"). */
    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/consultant/queryConsultantIndex.do")
    suspend fun kwGetConsultantData(@FieldMap params: Map<String, String>): SearchConsultantResponseBean?

    /** The store tab: online stores found for the request ("wd"). */
    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/store/queryStoreIndex.do")
    suspend fun kwGetStoreData(@FieldMap params: Map<String, String>): KwSearchStoreResponseModel?

    /** The document tab: articles found for the request ("wd"). */
    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/document/queryDocumentIndex.do")
    suspend fun kwGetDocumentData(@FieldMap params: Map<String, String>): SearchDocumentResponseBean?
}
