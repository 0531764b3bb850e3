/*
 * Shows a paged product list fetched from the search API and lets the user open or add each
 * product to the cart. Each page load first resolves an address from AddressService, then posts
 * the shared requestBean as JSON and turns the reply into list items and price tabs for the host
 * activity. Product clicks and add-to-cart taps post tracking events; add-to-cart either opens the
 * address picker or sends a pipe-separated item to the signed-in or guest cart API. The cart
 * outcome is broadcast as a ProductAddToCartEvent, which this fragment also receives to refresh
 * promotions and show a toast. requestBean is built lazily from priceDiff and skuCooperatorId, so
 * setData must run before its first use.
 */
package com.example.kwmodulesearch.fragment

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.SimpleSearchResultListener
import com.example.kwmodulesearch.activity.KwPostalCollectionActivity
import com.example.kwmodulesearch.model.SearchCartRequestBean
import com.example.kwmodulesearch.model.SearchRecommendModel
import com.example.kwmodulesearch.model.SearchResponseBean
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.base.ItemAdapter
import com.quarinex.component.base.ItemPlaceHolder
import com.quarinex.component.base.PageLoader
import com.quarinex.component.base.RefreshCallback
import com.quarinex.component.base.RefreshListFragment
import com.quarinex.component.base.exts.dp
import com.quarinex.component.eventbus.EventBusHelper
import com.quarinex.component.eventbus.ProductAddToCartEvent
import com.quarinex.component.function.net.ApiClient
import com.quarinex.component.function.net.KidException
import app.component.core.AppContainer
import app.remote.CartApi
import app.remote.KwSearchApi
import app.search.track.SearchUtils
import app.track.AddressService
import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter
import kotlin.Pair
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap

class KwPostalCollectionFragment : RefreshListFragment<ItemPlaceHolder>() {
    /**
     * Read only when requestBean is first created and by the tracking calls; changing it later
     * does not alter the bean.
     */
    private var priceDiff = 0
    private var skuCooperatorId: String? = null

    /**
     * One instance is reused for every request, so address, start, rows, priceTab and priceDiff
     * carry over between loads until overwritten.
     */
    val requestBean: SearchCartRequestBean by lazy {
        SearchCartRequestBean().apply {
            uniqId = ServiceLocator.get(AddressService::class.java).deviceId ?: ""
            selfShopId = ""
            skuCooperatorId = this@KwPostalCollectionFragment.skuCooperatorId ?: ""
            priceDiff = this@KwPostalCollectionFragment.priceDiff
        }
    }

    override fun createAdapter(): ItemAdapter<ItemPlaceHolder> {
        return KwSearchBaseAdapter(null, object : SimpleSearchResultListener() {
            override fun onProductClick(entityid: String?, row: SearchResponseBean.ProductRow?) {
                val pid = entityid ?: ""
                val skuCooperatorId = skuCooperatorId ?: ""
                val jsonObject = HashMap<String, String>()
                jsonObject["popid"] = skuCooperatorId
                // The click event and the add-to-cart event below differ only in their keyword
                // value and the skuid source.
                AppContainer.getInstance()?.trackProxy?.beginTracker()
                    ?.setBizType("001")
                    ?.setBlockId("121012194")
                    ?.setPageParam(jsonObject)
                    ?.setKeyword("200003")
                    ?.setPageId("0")
                    ?.setSourceParam(
                        mapOf(
                        "popid" to skuCooperatorId,
                        "skuid" to (row?.skuId ?: "")
                    ))
                    ?.postPageEvent()
                // A blank entity id opens the product by sku; otherwise the scan-buy page is
                // opened with sku, entity id and store name each URI-encoded into the template.
                if (entityid.isNullOrBlank()) {
                    SearchUtils.openProduct(activity, row?.skuId, null)
                } else {
                    val scanUrl = "https://w.shop.example/scan-buy/info.html?skuid=%s&entityid=%s&entityname=%s"
                    // 使用String.format处理URL参数
                    val formattedUrl = String.format(scanUrl, Uri.encode(row?.skuId), Uri.encode(pid), Uri.encode(row?.storeName ?: ""))
                    SearchUtils.openUrl(activity, formattedUrl)
                }
            }

            override fun onAddCartClick(
                v: View?,
                productImg: String?,
                productId: String?,
                storeCode: String?,
                spec: Int,
                bc: Int?
            ) {
                // Spec 0 opens the address picker instead of adding to the cart directly.
                // Tracking below fires in both branches.
                if (spec == 0) {
                    ServiceLocator.get(AddressService::class.java).showAddressPicker(
                        productId,
                        productImg,
                        provideId(),
                        childFragmentManager
                    )
                } else {
                    // A region lookup error becomes an empty region id, so the cart request still
                    // goes out; if regionId itself is null, nothing is added.
                    ServiceLocator.get(AddressService::class.java).regionId?.onErrorReturn { "" }
                        ?.subscribe { setAddCartRequest(productId, it) }
                }

                val skuCooperatorId = skuCooperatorId ?: ""
                val jsonObject = HashMap<String, String>()
                jsonObject["popid"] = skuCooperatorId
                AppContainer.getInstance()?.trackProxy?.beginTracker()
                    ?.setBizType("001")
                    ?.setBlockId("121012194")
                    ?.setPageParam(jsonObject)
                    ?.setKeyword("200004")
                    ?.setPageId("0")
                    ?.setSourceParam(
                        mapOf(
                            "popid" to skuCooperatorId,
                            "skuid" to (productId ?: "")
                        ))
                    ?.postPageEvent()
            }
        })
    }

    /**
     * A blank sku returns early, so no request is sent and no ProductAddToCartEvent is posted.
     */
    private fun setAddCartRequest(skuId: String?, addressid: String) {
        if (skuId.isNullOrBlank()) {
            return
        }

        // Builds "sku|1|0|1|1|1|shareKey", with "0" when there is no share key; for sku "123" and
        // no key this gives "123|1|0|1|1|1|0".
        val sb = StringBuilder().apply {
            append(skuId)
            append("|")
            append(1)
            append("|")
            append("0")
            append("|")
            append("1")
            append("|")
            append("1")
            append("|")
            append("1")
            append("|")
            val shareKey = ServiceLocator.get(AddressService::class.java).shareKey
            append(if (shareKey.isNullOrEmpty()) "0" else shareKey)
        }

        add2Cart(sb.toString(), addressid, SearchUtils.isLogin())
    }

    override fun createDataLoader(): PageLoader<ItemPlaceHolder> {
        return object : PageLoader<ItemPlaceHolder>() {
            override fun loadPage(
                pageNo: Int,
                pageSize: Int,
                callback: RefreshCallback<ItemPlaceHolder>?
            ) {
                // Every page load waits for the address; a lookup error falls back to an empty
                // pair, and only its first element is sent. If addressEntity is null, the callback
                // is never called.
                ServiceLocator.get(AddressService::class.java).addressEntity
                    ?.onErrorReturn { Pair("", "") }
                    ?.subscribe { value ->
                        requestBean.address = (value.first)
                        getData(pageNo, pageSize, callback)
                    }
            }

        }
    }

    private fun getData(
        page: Int,
        pageSize: Int,
        callback: RefreshCallback<ItemPlaceHolder>?
    ) {
        // Offset paging: page 2 with pageSize 20 gives start 40. Only the start-0 page shows the
        // loading progress.
        requestBean.start = page * pageSize
        requestBean.rows = pageSize
        if (requestBean.start == 0) {
            showLoadingProgress()
        }

        // Any failure in the request or parsing goes to the callback as a KidException and clears
        // the progress.
        lifecycleScope.launch(CoroutineExceptionHandler { _, throwable ->
            // 处理异常
            Log.w("jsonX", "(requestBean)1231", throwable)
                callback?.onError(KidException(throwable))
                hideLoadingProgress()
        }) {
            // 在 suspend 函数中调用 ApiClient.create
            val wd = JSON.toJSONString(requestBean)
            val params = HashMap<String, String>(16).apply {
                this["wd"] = wd
            }
            val response = ApiClient.create(KwSearchApi::class.java).kwGetCartProductData(params)
            val result: SearchResponseBean? = response
            var products: SearchResponseBean.ProductArray? = null
            result?.let {
                (activity as? KwPostalCollectionActivity)?.setTab(it.content.priceTabs)
                products = it.content.products
            }

            // The list counts as ended only when rows is present and empty. Null products or null
            // rows fall into the else branch and add no product rows.
            val end =
                (products != null) && (products!!.rows != null) && products!!.rows.isEmpty()
            val data: MutableList<ItemPlaceHolder> = ArrayList()
            // An empty first page shows a single placeholder and reports the same page as next, so
            // no further page is requested.
            if (end && requestBean.start == 0) {
                // 处理返回为空的占位符
                data.add(SearchRecommendModel.PlaceholderItem())
                callback?.onSuccess(
                    page,
                    page,
                    data
                )

                hideLoadingProgress()
            } else {
                if (requestBean.start == 0) {
                    // The first page starts with a 10dp spacer, which counts toward data.size
                    // below.
                    data.add(SearchRecommendModel.SpacerItem(10f.dp.toInt()))
                }
                // Positions restart at 0 on every page, so they are indexes within the page, not
                // within the whole list.
                products?.rows?.forEachIndexed { index, productRow ->
                    productRow.position = index
                }
                products?.rows?.let { data.addAll(it) }
                callback?.onSuccess(
                    page,
                    if (data.size >= 20) page + 1 else page,
                    data
                )
                hideLoadingProgress()
            }
        }
    }

    private fun add2Cart(
        p: String?,
        prid: String?,
        isLogin: Boolean
    ) {
        val map: HashMap<String, String> = HashMap()
        // uid and skey are sent only for a signed-in user; the other fields are fixed.
        if (isLogin) {
            map["uid"] = AppContainer.getInstance()?.authAccount?.uid ?: ""
            map["skey"] = AppContainer.getInstance()?.authAccount?.skey ?: ""
        }
        map["prid"] = prid ?: ""
        map["visitkey"] = ServiceLocator.get(AddressService::class.java).visitkey ?: ""
        map["p"] = p ?: ""
        map["sourceid"] = "1"
        map["entityid"] = "8000"
        map["channelid"] = "1"
        map["platformid"] = "1"
        map["version"] = "6"
        // A failure posts the event with the error text, so the event handler treats it as a
        // failed add and skips the toast.
        lifecycleScope.launch (CoroutineExceptionHandler { _, throwable ->
            Log.w("jsonX", "add2Cart", throwable)
            EventBusHelper.post(ProductAddToCartEvent(provideId(), throwable.message ?: throwable.toString(), null, 0))
        }){
            // The signed-in or the guest cart; the page hears of it as a ProductAddToCartEvent.
            val answer = withContext(Dispatchers.IO) {
                val api = ApiClient.create(CartApi::class.java)
                (if (isLogin) api.addProductOnLine(map) else api.addProductOffLine(map)).blockingFirst()
            }
            // errno 0 posts a null message, meaning success; any other errno posts the server's
            // errmsg.
            EventBusHelper.post(ProductAddToCartEvent(provideId(), if (answer.errno == 0) null else answer.errmsg, null, 0))
        }
    }

    /**
     * Must be called before requestBean is first accessed, as getInstance does, or the bean keeps
     * the old values.
     */
    fun setData(priceDiff: Int, skuCooperatorId: String?) {
        this.priceDiff = priceDiff
        this.skuCooperatorId = skuCooperatorId
    }

    /**
     * Writes straight into the live bean and takes effect from the next load; it does not refresh
     * by itself.
     */
    fun setPriceDiff(priceDiff: Int) {
        requestBean.priceDiff = (priceDiff)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment listens for events from onCreate to onDestroy, matched by the unregister
        // below.
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    /**
     * No event id is checked, so any ProductAddToCartEvent refreshes the activity's promotion; the
     * success toast shows only when the message is null or blank.
     */
    fun onEventMainThread(event: ProductAddToCartEvent?) {
        if (event == null) {
            return
        }
        (activity as? KwPostalCollectionActivity)?.getPromotion()
        if (event.message.isNullOrBlank()) {
            SearchUtils.showToast(
                context,
                getString(R.string.search_add2cart_successs)
            )
        }
    }


    /**
     * Stores the selected price tab in the shared bean and reloads the list from the first page.
     */
    fun tatSelect(priceTab: String) {
        requestBean.priceTab = (priceTab)
        refresh()
    }

    companion object {
        /**
         * Creates the fragment with setData already applied, so the lazy requestBean sees these
         * values.
         */
        fun getInstance(priceDiff: Int, skuCooperatorId: String?): KwPostalCollectionFragment {
            return KwPostalCollectionFragment().apply {
                setData(priceDiff, skuCooperatorId)
            }
        }
    }

    /**
     * Left empty, so no loading animation is set up or reset.
     */
    override fun setupLoadingAnimation() {
    }

    override fun resetLoadingAnimation() {
    }

    override fun onDataLoaded2() {
        super.onDataLoaded2()
        // After each load the list jumps back to the top.
        recyclerView.scrollToPosition(0)
    }

    override fun isRefreshEnable(): Boolean {
        // Pull-to-refresh is off; reloads come from tatSelect.
        return false
    }
}
