package com.example.kwmodulesearch.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.CartApi
import app.search.track.SearchUtils
import app.track.AddressService
import com.example.kwmodulesearch.KwSearchManager
import com.example.kwmodulesearch.model.CartStorePromotionData
import com.example.kwmodulesearch.model.CouponResModel
import com.example.kwmodulesearch.model.PostalCollectionInfo
import com.example.kwmodulesearch.model.SearchBrandSceneCouponModel
import com.example.kwmodulesearch.model.SearchBrandScenePopupModel
import com.example.kwmodulesearch.model.SearchStoreBrandShopModel
import com.example.kwmodulesearch.model.StoreTopInfo
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.util.KwCommonUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.remote.CmsApi
import app.remote.SearchApi
import app.remote.KwSearchApi
import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean
import com.example.kwmodulesearch.model.HotwordModel
import com.example.kwmodulesearch.model.MixedSearchResponseBean
import com.example.kwmodulesearch.model.RowInfo
import com.example.kwmodulesearch.model.RowObject
import com.example.kwmodulesearch.model.SearchAoLaiResModel
import com.example.kwmodulesearch.model.SearchBaiKeResModel
import com.example.kwmodulesearch.model.SearchDtcModel
import com.example.kwmodulesearch.model.SearchRequestBean
import com.example.kwmodulesearch.model.SearchResponseBean
import com.example.kwmodulesearch.model.SearchServeResModel
import com.example.kwmodulesearch.mvp.SearchRepository
import com.quarinex.component.function.net.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * The search result page's state, shared by the page and its tabs (scoped to the activity): the
 * product request being searched, the page's ids for tracking, and what the last first page said.
 */
class MixSearchViewModel : ViewModel() {

    /** The product request; its filters and sort change as the user picks them. */
    var mSearchRequestBean = SearchRequestBean()

    var searchWordKey: String? = null
    var storeId: String? = null
    var storeName: String? = null
    var pageSource: String? = null
    var pageLevelId: String? = null
    /** "1": the share (inventory) search. */
    var inventoryFlag: String? = null
    var mPmType: String? = null
    var hotInfo: RowObject? = null
    var mType = 0
    var provideId = 0

    /** Set until the first page of a search has been shown. */
    var isFirst = true
    var isEmptyCorrect = false
    var showCoupon = false
    var hasReceiveCoupon = false
    var couponRequestFinished = false
    var correctWords: List<SearchResponseBean.CorrectWordTag>? = null
    var correctEntityId: String? = null
    var filterContent: List<String>? = null
    var mProductMetaList: List<SearchResponseBean.ProductMeta>? = null
    var metaSelected: MutableMap<String, MutableList<String>> = linkedMapOf()
    var dispatchLabelObj: SearchResponseBean.DispatchLabelObj? = null
    /** The blocks put among the products: encyclopedia entry, services, outlet products, brand cards, content row. */
    var searchBaiKeResModel: SearchBaiKeResModel? = null
    var searchServeResModel: SearchServeResModel? = null
    var searchAoLaiResModel: SearchAoLaiResModel? = null
    var mDtcModel: List<SearchDtcModel>? = null
    var rowInfo: RowInfo? = null
    /** The request as the page opened it, for "cancel filter" to go back to. */
    var initSearchRequestBean: SearchRequestBean? = null
    /** The keyword's coupon (shown by the coupon card and the coupon label). */
    var couponModel: CouponResModel? = null
    /** The categories most of the keyword's products are in. */
    var hotCategoryIds: List<String>? = null
    /** True: products as grid cards, false: as lines; the page follows it. */
    val grid = MutableLiveData<Boolean>()
    /** Whether the encyclopedia entry is put first among the content results. */
    var selBaike: Boolean? = null
    /** The answer to the brand scene pop-up's reward (null: none); the pop-up closes on it. */
    val searchApplyRewards = MutableLiveData<SearchBrandSceneCouponModel?>()
    /** The page's CMS data by number (1: the result page's settings). */
    val cmsMap: MutableMap<Int, Any?> = hashMapOf()

    private var keyword: String? = null
    private var sourceType = 0

    /** The tab shown last tells its keyword and source type. */
    fun updateSearchParams(keyword: String?, sourceType: Int) {
        this.keyword = keyword
        this.sourceType = sourceType
    }

    /** A copy of the request, for the filter panel to change before it is applied. */
    fun getCloneSearchRequest(): SearchRequestBean? = mSearchRequestBean.clone() as SearchRequestBean?

    /** One page of products for the request: page 0 is the first. */
    suspend fun searchProducts(page: Int, pageSize: Int): SearchResponseBean.ResultContent? {
        mSearchRequestBean.start = page * pageSize
        mSearchRequestBean.rows = pageSize.toString()
        return withContext(Dispatchers.IO) {
            SearchRepository.queryProducts(mSearchRequestBean, inventoryFlag).blockingFirst().content
        }
    }

    /** The mixed result page's tabs: the result types that have results for the keyword and source type. */
    suspend fun fetchMixedRes(): MixedSearchResponseBean? {
        val request = MixedRequestFactory()
        request.keyword = keyword
        request.type = sourceType.toString()
        return withContext(Dispatchers.IO) {
            ApiClient.create(SearchApi::class.java).queryMixedTab(request.toParams()).blockingFirst()
        }
    }

    /** The result page's CMS settings (the product search's hot/default-key file); the page keeps them as number 1. */
    suspend fun fetchCmsProduct(type: Int): CMSHotDefaultKeyBean.DataBean? =
        withContext(Dispatchers.IO) { ApiClient.create(CmsApi::class.java).hotDefaultKeyCms.blockingFirst().data }

    /** The hot words for the keyword; type 1: the product search's. */
    suspend fun fetchHotWordInfo(type: Int): HotwordModel? =
        ApiClient.create(KwSearchApi::class.java).kwGetHotWord(hashMapOf("keyword" to keyword, "type" to type.toString()))

    /** The services found for the keyword. */
    suspend fun fetchServeData(): SearchServeResModel? {
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
            JSONObject().put("keyword", keyword ?: "").toString())
        return ServeDataContinuation(body).invoke()
    }

    /** The search type and its id the tracking reads with the keyword. */
    fun initSearchType(searchType: String?, typeId: Int) {
        KwSearchManager.getInstance().searchType = searchType
        KwSearchManager.getInstance().typeId = typeId
    }

    fun loadHotCategory(ids: List<String>?) {
        hotCategoryIds = ids
    }

    /** The filters the panel offers: the response's filter content, then the products' attributes. */
    fun getFilterItems(filterContent: List<String>?, metaList: List<SearchResponseBean.ProductMeta>?): List<Any> =
        (filterContent ?: emptyList()) + (metaList ?: emptyList())

    private fun userParams(): HashMap<String, String> = hashMapOf(
        "uid" to KwCommonUtils.kwConvertNull(SearchUtils.getUid()),
        "skey" to KwCommonUtils.kwConvertNull(SearchUtils.getSkey())
    )

    /** The mall cart's count (type 1) for the badge; isPromotionSuit is handed back for the fly-in animation. */
    fun loadMiniCart(isPromotionSuit: Boolean, callback: (Boolean, Int) -> Unit) {
        ServiceLocator.get(AddressService::class.java).regionId?.onErrorReturn { "" }?.subscribe { region ->
            val param = userParams()
            param["prid"] = region
            param["visitkey"] = ServiceLocator.get(AddressService::class.java).visitkey ?: ""
            param["platformid"] = "1"
            param["version"] = "1"
            viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                val bean = withContext(Dispatchers.IO) { ApiClient.create(KwSearchApi::class.java).kwGetCartNum(param) }
                callback(isPromotionSuit, bean?.data?.cartNum?.firstOrNull { it.type == 1 }?.num ?: 0)
            }
        }
    }

    /**
     * Adds count of the sku to the cart, the signed-in user's or the guest's, for the store entityId
     * ("8000": the mall); callback gets the answer's errno and errmsg.
     */
    fun addToCart(skuId: String?, entityId: String, count: Int, callback: (Int, String?) -> Unit) {
        val address = ServiceLocator.get(AddressService::class.java)
        address.regionId?.onErrorReturn { "" }?.subscribe { region ->
            val isLogin = SearchUtils.isLogin()
            val param = if (isLogin) userParams() else HashMap()
            param["prid"] = region
            param["visitkey"] = address.visitkey ?: ""
            // the cart line: skuId|count|0|1|1|1|shareKey ("0" without one)
            val shareKey = address.shareKey.orEmpty()
            param["p"] = "${skuId ?: ""}|$count|0|1|1|1|${if (shareKey.isEmpty()) "0" else shareKey}"
            param["sourceid"] = "1"
            param["entityid"] = entityId
            param["channelid"] = "1"
            param["platformid"] = "1"
            param["version"] = "6"
            viewModelScope.launch(CoroutineExceptionHandler { _, e -> callback(-1, e.message) }) {
                val resp = withContext(Dispatchers.IO) {
                    val api = ApiClient.create(CartApi::class.java)
                    (if (isLogin) api.addProductOnLine(param) else api.addProductOffLine(param)).blockingFirst()
                }
                callback(resp.errno, resp.errmsg)
            }
        }
    }

    /** Adds count of the sku to the mall's cart, then calls back. */
    fun addPromotionCart(skuId: String?, count: Int, callback: () -> Unit) {
        addToCart(skuId, "8000", count) { _, _ -> callback() }
    }

    /** The mall cart's total toward the searched promotion. */
    fun getPostalPromotionInfo(callback: (PostalCollectionInfo.PostalCartData?) -> Unit) {
        val param = userParams()
        param["pmruleid"] = mSearchRequestBean.pmRuleId ?: ""
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            callback(ApiClient.create(KwSearchApi::class.java).kwGetPostalCartInfo(param)?.data)
        }
    }

    /** The store promotion's exchange state. */
    fun getStorePromotionInfo(callback: (CartStorePromotionData?) -> Unit) {
        val param = userParams()
        param["pmruleid"] = mSearchRequestBean.pmRuleId ?: ""
        param["entityid"] = storeId ?: ""
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            callback(ApiClient.create(KwSearchApi::class.java).kwGetStorePromotionInfo(param))
        }
    }

    /** A search request as the "wd" parameter sends it. */
    fun getSearchKeyword(request: Any): String = com.google.gson.Gson().toJson(request)

    private fun api() = ApiClient.create(KwSearchApi::class.java)

    /** The coupon offered for the keyword. */
    suspend fun fetchAggInfo(): CouponResModel? = api().kwGetAggInfo(hashMapOf("keyword" to keyword, "entityid" to storeId))

    /** The brand shop card of the keyword's brand in the store. */
    suspend fun fetchBrandShopInfo(): SearchStoreBrandShopModel? = api().kwGetBrandShopInfo(hashMapOf("keyword" to keyword, "storecode" to storeId))

    /** The store the results come from. */
    suspend fun fetchTopInfo(): StoreTopInfo? = api().kwGetStoreTopInfo(hashMapOf("storecode" to storeId))

    /** The food advert row for the keyword. */
    suspend fun foodAdvertisement(): RowInfo? = api().kwGetFoodAdvertisement(hashMapOf("keyword" to keyword))

    /** Outlet products for the keyword. */
    suspend fun aoLai(): SearchAoLaiResModel? = api().kwGetAoLai(hashMapOf("keyword" to keyword))

    /** The brand scene pop-up for a keyword in the store. */
    suspend fun brandScenePopup(keyword: String): SearchBrandScenePopupModel? =
        api().kwGetBrandScenePopup(hashMapOf("keyword" to keyword, "storecode" to storeId))

    /** Takes the pop-up's reward for the signed-in user. */
    suspend fun applyRewardsCoupon(model: SearchBrandScenePopupModel): SearchBrandSceneCouponModel? = api().kwApplyRewards(hashMapOf(
        "rewardcode" to model.rewardCode, "rewardtype" to model.rewardType, "storecode" to model.storeCode,
        "brandcode" to model.brandCode, "uid" to SearchUtils.getUid(), "skey" to SearchUtils.getSkey()))

    /** The brand scene pop-up's picture was tapped: its reward is taken, and the answer handed to searchApplyRewards. */
    fun onPopupClick(model: SearchBrandScenePopupModel?) {
        model ?: return
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> searchApplyRewards.value = null }) {
            searchApplyRewards.value = ApplyRewardsResponseContinuation(this@MixSearchViewModel, model).invoke()
        }
    }
}
