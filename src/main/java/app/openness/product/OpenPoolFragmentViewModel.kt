/*
 * Runs paged product queries in viewModelScope and publishes each successful page to the LiveData
 * that belongs to the calling method. Every query except the category search builds its params
 * with pageParams and sends the api call through load. On a null result it calls the error
 * callback instead of posting. post wraps the page number, a has-next flag and the items in
 * OpenWrapperModel, sets the LiveData, then passes the same flag to moreCallback. The category
 * search instead writes its categories and offset into mSearchRequestBean and serializes the whole
 * bean as JSON.
 */
package app.openness.product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.openness.service.KwOpenApi
import com.google.gson.Gson
import com.quarinex.component.base.RespModel
import com.quarinex.component.function.net.ApiClient
import com.quarinex.kwmoduleopenness.model.OpenHotSaleModel
import com.quarinex.kwmoduleopenness.model.OpenHotSaleRespModel
import com.quarinex.kwmoduleopenness.model.OpenHomeSearchRequestBean
import com.quarinex.kwmoduleopenness.model.OpenCommodityPoolInfoForShareRespModel
import com.quarinex.kwmoduleopenness.model.OpenCommodityPoolInfoForShareRespModelV2
import com.quarinex.kwmoduleopenness.model.OpenProductForShareModel
import com.quarinex.kwmoduleopenness.model.OpenProductModel
import com.quarinex.kwmoduleopenness.model.OpenProductRespModel
import com.quarinex.kwmoduleopenness.model.OpenRecommendProductModel
import com.quarinex.kwmoduleopenness.model.OpenRecommendRespModel
import com.quarinex.kwmoduleopenness.model.OpenSearchResponseBean
import com.quarinex.kwmoduleopenness.model.OpenWrapperModel
import com.quarinex.kwmoduleopenness.model.ShareEarnPoolRespModel
import com.quarinex.kwmoduleopenness.model.ShareEarnProduct
import com.quarinex.kwmoduleopenness.view.OpenEmptyViewV3
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * 推荐 Tab 商品页的数据：按页（从 0 起，每页 [PAGE_SIZE] 个）查询商品池、热销榜、推荐商品、搜索商品，结果按页发到各自的 LiveData；
 * 一页满 [PAGE_SIZE] 个即认为还有下一页。
 */
class OpenPoolFragmentViewModel : ViewModel() {

    /** 宿主 Activity 的首页 ViewModel */
    var homeViewModel: OpenHomeViewModel? = null

    /**
     * Created by lazy, so ApiClient.create runs only when the first query runs.
     */
    private val api: KwOpenApi by lazy { ApiClient.create(KwOpenApi::class.java) }

    val homeCommodityPoolLiveDataV3 = MutableLiveData<OpenWrapperModel<ShareEarnProduct>>()
    val homeHotLiveDataV3 = MutableLiveData<OpenWrapperModel<OpenHotSaleModel>>()
    val homeRecommendLiveDataV3 = MutableLiveData<OpenWrapperModel<OpenRecommendProductModel>>()
    private val homeCommodityPoolLiveDataV3WithSearch = MutableLiveData<OpenWrapperModel<OpenSearchResponseBean.ProductRow>>()

    /** 搜索商品页的查询条件（排序由页面设置） */
    val mSearchRequestBean = OpenHomeSearchRequestBean()

    /**
     * The inferred return type is MutableLiveData, so callers can still set the private LiveData
     * through this getter.
     */
    fun getHomeCommodityPoolLiveDataV3WithSearch() = homeCommodityPoolLiveDataV3WithSearch

    // V2 的 Tab 页：商品、粉丝、推荐（按 tab id）、内容商品池（V1/V2 接口）
    val homeProductLiveData = MutableLiveData<OpenWrapperModel<OpenProductModel>>()
    private val homeFansLiveData = MutableLiveData<OpenWrapperModel<OpenRecommendProductModel>>()
    /**
     * Filled by getOrPut in the tab-id query, so a tab's LiveData exists only after that tab's
     * first query. Code that reads the map before then finds no entry.
     */
    val homeRecommendLiveDataMap = HashMap<String, MutableLiveData<OpenWrapperModel<OpenRecommendProductModel>>>()
    val homeCommodityPoolLiveData = MutableLiveData<OpenWrapperModel<OpenProductForShareModel>>()
    val homeCommodityPoolLiveDataV2 = MutableLiveData<OpenWrapperModel<OpenProductForShareModel>>()

    fun getHomeFansLiveData() = homeFansLiveData

    /** 商品 Tab 的一页；请求失败回调 onError */
    fun queryPoolProducts(page: Int, moreCallback: (Boolean) -> Unit, onError: () -> Unit) {
        viewModelScope.launch {
            // A null here covers a thrown exception, a non-zero errno and a null data field alike,
            // so onError cannot tell these cases apart.
            val items = load<OpenProductRespModel> { api.queryTabProducts(pageParams(page), it) }?.data
            if (items == null) onError() else post(homeProductLiveData, page, items, moreCallback)
        }
    }

    /** 粉丝 Tab：推荐商品的一页；请求失败回调 onError */
    fun queryRecommendData(page: Int, moreCallback: (Boolean) -> Unit, onError: () -> Unit) {
        viewModelScope.launch {
            val items = load<OpenRecommendRespModel> { api.queryRecommendProducts(pageParams(page), it) }?.data
            if (items == null) onError() else post(homeFansLiveData, page, items, moreCallback)
        }
    }

    /** 推荐 Tab：该 tab 的推荐商品的一页，发到该 tab 的 LiveData；请求失败回调 onError */
    fun queryRecommendData(page: Int, tabId: String, moreCallback: (Boolean) -> Unit, onError: (String?) -> Unit) {
        viewModelScope.launch {
            // Map plus returns a new map, so the tab id is added without changing the map that
            // pageParams returned.
            val items = load<OpenRecommendRespModel> { api.queryRecommendProducts(pageParams(page) + ("tabId" to tabId), it) }?.data
            // The entry is created before the result is checked, so it exists even when the
            // request fails and onError runs.
            val liveData = homeRecommendLiveDataMap.getOrPut(tabId) { MutableLiveData() }
            if (items == null) onError(tabId) else post(liveData, page, items, moreCallback)
        }
    }

    /** 内容商品池（poolIds 以逗号分隔）的一页；请求失败回调 onError */
    fun queryCommodityPool(page: Int, poolIds: String, moreCallback: (Boolean) -> Unit, onError: () -> Unit) {
        viewModelScope.launch {
            val items = load<OpenCommodityPoolInfoForShareRespModel> { api.queryCommodityPoolInfoForShare(pageParams(page) + ("poolIds" to poolIds), it) }?.data
            if (items == null) onError() else post(homeCommodityPoolLiveData, page, items, moreCallback)
        }
    }

    /** 内容商品池（V2 接口）的一页；请求失败回调 onError */
    fun queryPoolData(page: Int, poolIds: String, moreCallback: (Boolean) -> Unit, onError: (String?) -> Unit) {
        viewModelScope.launch {
            val items = load<OpenCommodityPoolInfoForShareRespModelV2> { api.queryCommodityPoolInfoForShareV2(pageParams(page) + ("poolIds" to poolIds), it) }?.data
            if (items == null) onError(poolIds) else post(homeCommodityPoolLiveDataV2, page, items, moreCallback)
        }
    }

    /** 商品池（poolIds 以逗号分隔）的一页；请求失败回调 onError */
    fun queryPoolRecommend(page: Int, poolIds: String, moreCallback: (Boolean) -> Unit, onError: () -> Unit) {
        viewModelScope.launch {
            val items = load<ShareEarnPoolRespModel> { api.queryShareEarnProductPool(pageParams(page) + ("poolIds" to poolIds), it) }?.data
            if (items == null) onError() else post(homeCommodityPoolLiveDataV3, page, items, moreCallback)
        }
    }

    /** 热销榜的一页；请求失败时以错误状态回调 onState */
    fun loadPage(page: Int, moreCallback: (Boolean) -> Unit, onState: (Int) -> Unit) {
        viewModelScope.launch {
            val items = load<OpenHotSaleRespModel> { api.queryHotSaleProduct(pageParams(page), it) }?.data
            // Failure is reported through onState as the empty view's error state. On success
            // onState is not called.
            if (items == null) onState(OpenEmptyViewV3.STATE_ERROR) else post(homeHotLiveDataV3, page, items, moreCallback)
        }
    }

    /** 推荐商品的一页；请求失败回调 onError */
    fun queryRecommendProducts(page: Int, moreCallback: (Boolean) -> Unit, onError: () -> Unit) {
        viewModelScope.launch {
            val items = load<OpenRecommendRespModel> { api.queryRecommendProducts(pageParams(page), it) }?.data
            if (items == null) onError() else post(homeRecommendLiveDataV3, page, items, moreCallback)
        }
    }

    /** 按品类搜索分享赚商品的一页（查询条件以 JSON 放在 wd 中）；请求失败回调 onError */
    fun queryRecommendData(page: Int, categoryIds: List<String>, moreCallback: (Boolean) -> Unit, onError: () -> Unit) {
        // These writes happen on the caller's thread before launch, so params captures this call's
        // categories and offset even if a later call changes the bean.
        mSearchRequestBean.categoryIds = categoryIds.toTypedArray()
        // Search uses a 0-based item offset rather than pageNo: page 2 gives start 20.
        mSearchRequestBean.start = page * PAGE_SIZE
        val params = mapOf("wd" to Gson().toJson(mSearchRequestBean))
        viewModelScope.launch {
            val resp = try {
                // The api method gets the continuation as its last argument. Its value, or the
                // suspension marker, is returned as it is.
                suspendCoroutineUninterceptedOrReturn<OpenSearchResponseBean> { api.kwGetProductDataFromSearch(params, it) }
            } catch (e: Exception) {
                null
            }
            // Success here means the response's own success flag, not errno. A false or null flag,
            // or a null at any level down to rows, leads to onError.
            val items = resp?.takeIf { it.success == true }?.content?.products?.rows
            if (items == null) onError() else post(homeCommodityPoolLiveDataV3WithSearch, page, items, moreCallback)
        }
    }

    private fun <T> post(liveData: MutableLiveData<OpenWrapperModel<T>>, page: Int, items: List<T>, moreCallback: (Boolean) -> Unit) {
        // A full page counts as having a successor: exactly 10 items gives next true even if
        // nothing follows, while 9 items gives false.
        val next = items.size >= PAGE_SIZE
        // Setting value requires the main thread, which is where viewModelScope launches run.
        liveData.value = OpenWrapperModel(page, next, items)
        moreCallback(next)
    }

    /**
     * pageNo is 1-based: page 0 sends pageNo "1" with pageSize "10".
     */
    private fun pageParams(page: Int) = mapOf("pageNo" to (page + 1).toString(), "pageSize" to PAGE_SIZE.toString())

    /** 成功（errno 0）的应答，请求出错或失败时为 null */
    private suspend fun <T : RespModel> load(request: (Continuation<T>) -> Any?): T? = try {
        // A call that suspends resumes here later, and a call that returns at once passes straight
        // on. Either way, errno is checked only on the finished response.
        suspendCoroutineUninterceptedOrReturn<T> { request(it) }.takeIf { it.errno == 0 }
    } catch (e: Exception) {
        null
    }

    private companion object {
        /**
         * Sets both the pageSize sent with each request and the has-next test in post, so changing
         * it changes both.
         */
        const val PAGE_SIZE = 10
    }
}
