/*
 * Runs the filter panel of the mixed search result screen. It is a list whose rows are built from
 * the filter groups stored in the host activity's MixSearchViewModel. The adapter reports the
 * user's choices through MetaItemListener. A choice, a reset or a keyword change each clone the
 * view model's request, and getData sends the clone to the endpoint that fits the current search.
 * showResult then writes the returned filter groups back into the view model, puts the product
 * count on the OK button and calls refresh(), which makes the loader rebuild the rows. Outside
 * KwMixedSearchResultActivity there is no view model, and most steps do nothing.
 */
package com.example.kwmodulesearch.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.remote.KwSearchApi
import app.search.track.TrackUtil
import com.example.kwmodulesearch.KwSearchManager
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.activity.result.KwMixedSearchResultActivity
import com.example.kwmodulesearch.adapter.SearchFilterAdapter
import com.example.kwmodulesearch.model.SearchItemTypes
import com.example.kwmodulesearch.model.SearchRequestBean
import com.example.kwmodulesearch.model.SearchResponseBean
import com.example.kwmodulesearch.mvp.KeywordCallback
import com.example.kwmodulesearch.viewmodel.MixSearchViewModel
import com.google.gson.Gson
import com.quarinex.component.base.ItemAdapter
import com.quarinex.component.base.ItemPlaceHolder
import com.quarinex.component.base.PageLoader
import com.quarinex.component.base.RefreshCallback
import com.quarinex.component.base.RefreshListFragment
import com.quarinex.component.function.net.ApiClient
import com.quarinex.component.util.KwCommonUtils
import com.quarinex.component.util.StatusBarUtil
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class KwSearchFilterFragment : RefreshListFragment<ItemPlaceHolder>(), KeywordCallback {
    /**
     * Kept so that refreshSelect can push a new selection into the adapter that is already
     * showing.
     */
    private var kwSearchFilterAdapter: SearchFilterAdapter? = null

    override fun createAdapter(): ItemAdapter<ItemPlaceHolder>? {
        val anchor = activity
        // The adapter starts from the request's current price filter and the view model's current
        // selection; refreshSelect updates it later.
        val adapter = SearchFilterAdapter(
            anchor,
            getMixSearchViewModel()?.mSearchRequestBean?.priceFilter, getMixSearchViewModel()?.metaSelected, childFragmentManager
        )
        kwSearchFilterAdapter = adapter
        adapter.bindListeners(this, object : MetaItemListener{
            // The panel's choice is kept in the view model for the OK button to apply. The request
            // is the view model's clone, its answer refreshes the panel, and any exception from
            // getData is dropped by the empty handler instead of crashing.
            override fun itemClick(metaSelected: Map<String, List<String>>?) {
                // Each value list is copied into a mutable list inside a LinkedHashMap, so group
                // order is kept and the adapter's own lists are not shared. A null selection keeps
                // the previous one.
                metaSelected?.let { selected ->
                    getMixSearchViewModel()?.metaSelected = LinkedHashMap(selected.mapValues { it.value.toMutableList() })
                }
                getMixSearchViewModel()?.getCloneSearchRequest()?.let { cloneSearchRequest ->
                    lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                        showResult(getData(cloneSearchRequest))
                    }
                }
            }

            override fun setPriceFilter(priceFilter: String?) {
                var prices = priceFilter?.split(",")
                if (prices == null) {
                    prices = ArrayList()
                }

                // Only two whole numbers that fit in an Int are reordered: "300,100" is stored as
                // "100,300". Values that are null, single, blank, non-numeric or too large to
                // parse are stored as given, so "" stays "" and "abc,1" stays "abc,1".
                if (prices.size==2 && TextUtils.isDigitsOnly(prices[0])
                    && TextUtils.isDigitsOnly(prices[1])
                    && prices[0].toIntOrNull() != null && prices[1].toIntOrNull() != null) {
                    val first = prices[0]
                    val
                            second = prices[1]
                    if (first.toInt() > second.toInt()) {
                        // The parts are written back through toInt, so leading zeros are dropped:
                        // "010,9" becomes "9,10".
                        getMixSearchViewModel()?.mSearchRequestBean?.priceFilter = "${second.toInt()},${first.toInt()}"
                    } else {
                        getMixSearchViewModel()?.mSearchRequestBean?.priceFilter = priceFilter
                    }
                } else {
                    getMixSearchViewModel()?.mSearchRequestBean?.priceFilter = priceFilter
                }


            }

        })
        return kwSearchFilterAdapter
    }
    private fun getMixSearchViewModel(): MixSearchViewModel? {
        val context = activity
        return if (context is KwMixedSearchResultActivity) {
            context.mixSearchViewModel
        } else null
    }

    override fun createDataLoader(): PageLoader<ItemPlaceHolder> {
        return object : PageLoader<ItemPlaceHolder>() {
            override fun loadPage(page: Int, pageSize: Int, callback: RefreshCallback<ItemPlaceHolder>) {
                // page and pageSize are ignored. The whole panel is rebuilt each time and
                // delivered as one page.
                val data: MutableList<ItemPlaceHolder>? = ArrayList()
                // The first row is always an EmptyTypeItem, even when the view model has no filter
                // groups.
                data!!.add(SearchItemTypes.EmptyTypeItem())
                val metaList = getMixSearchViewModel()?.mProductMetaList
                for (meta in metaList?: ArrayList()) {
                    if (TextUtils.equals(
                            meta.propertyId,
                            "-3"
                        )
                    ) {
                        // Groups with propertyId "-3" are not shown. The "-1" group becomes a
                        // ProductTypeItem and every other group a ProductSecondaryItem, in the
                        // order the server returned them.
                        continue
                    }
                    if (TextUtils.equals(
                            meta.propertyId,
                            "-1"
                        )
                    ) {
                        data.add(SearchItemTypes.ProductTypeItem(meta))
                    } else {
                        data.add(SearchItemTypes.ProductSecondaryItem(meta))
                    }
                }
                callback.onSuccess(0, 0, data)
            }

        }
    }



    override fun isRefreshEnable(): Boolean {
        // Pull-to-refresh is turned off. The rows are rebuilt only when showResult calls
        // refresh().
        return false
    }

    /**
     * createAdapter implements this interface and passes it to the adapter. itemClick fires when a
     * filter value is chosen, and setPriceFilter when a price range is entered.
     */
    interface MetaItemListener {
        fun itemClick(metaSelected: Map<String, List<String>>?)
        fun setPriceFilter(priceFilter: String?)
    }

    // Picks the search endpoint from the channel, cooperator, coupon and inventory settings
    suspend fun getData(searchRequestBean: SearchRequestBean?): SearchResponseBean.ResultContent? {
        val result: KwSearchApi
        val model = getMixSearchViewModel()

        // The endpoint is chosen from the view model's live request, not from the clone passed in.
        // The order is: a non-blank channelsource uses the channel endpoint; otherwise a
        // skuCooperatorId uses the pop endpoint; otherwise a couponId uses the coupon endpoint;
        // otherwise an inventoryFlag of "1" uses the share endpoint; otherwise the plain product
        // endpoint is used.
        val channelsource: String = model?.mSearchRequestBean?.channelsource ?:""
        if(channelsource.isBlank()) {
            val skuId: String? = getMixSearchViewModel()?.mSearchRequestBean?.skuCooperatorId
            if (!skuId.isNullOrBlank()) {
                // A missing service makes getData return null, and showResult then leaves the
                // panel unchanged.
                result = ApiClient.getService<KwSearchApi?>(KwSearchApi::class.java) ?: return null

                val params: MutableMap<String, String?> =
                    HashMap<String, String?>()
                val gson = Gson()
                // Every branch sends the whole request as one Gson JSON string under the single
                // key "wd".
                params["wd"] = gson.toJson(searchRequestBean)

                var getDataResult = result.kwGetPopProductData(params)
                return getDataResult?.getContent()
            } else {
                val couponId: String? = getMixSearchViewModel()?.mSearchRequestBean?.couponId
                if (!couponId.isNullOrBlank()) {
                    result = ApiClient.getService<KwSearchApi?>(KwSearchApi::class.java) ?: return null

                    val params: MutableMap<String, String?> =
                        HashMap<String, String?>()
                    val gson = Gson()
                    params["wd"] = gson.toJson(searchRequestBean)

                    var getDataResult = result.kwGetCouponProductData(params)
                    // The coupon endpoint nests the result content one level deeper, so it is
                    // unwrapped with getResult.
                    return getDataResult?.getContent()?.getResult()
                } else {
                    if ("1" == getMixSearchViewModel()?.inventoryFlag) {
                        result = ApiClient.getService<KwSearchApi?>(KwSearchApi::class.java) ?: return null

                        val params: MutableMap<String, String?> =
                            HashMap<String, String?>()
                        val gson = Gson()
                        params["wd"] = gson.toJson(searchRequestBean)

                        var getDataResult = result.kwGetShareProductData(params)
                        return getDataResult?.getContent()
                    } else {

                        result = ApiClient.getService<KwSearchApi?>(KwSearchApi::class.java) ?: return null

                        val params: MutableMap<String, String?> =
                            HashMap<String, String?>()
                        val gson = Gson()
                        params["wd"] = gson.toJson(searchRequestBean)

                        var getDataResult = result.kwGetProductData(params)
                        return getDataResult?.getContent()
                    }
                }

            }
        }else{
            result = ApiClient.getService<KwSearchApi?>(KwSearchApi::class.java) ?: return null

            val params: MutableMap<String, String?> =
                HashMap<String, String?>()
            val gson = Gson()
            params["wd"] = gson.toJson(searchRequestBean)

            var getDataResult = result.kwGetChannelProductData(params)
            return getDataResult?.getContent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView?.setBackgroundResource(R.color.transparent)
        // The top padding of one status-bar height keeps the first row from drawing under the
        // status bar on the transparent background.
        recyclerView?.setPadding(0, StatusBarUtil.getStatusBarHeight(), 0, 0)
    }

    fun refreshSelect() {
        // Copies the view model's current price filter and selection into the adapter. Nothing
        // happens if createAdapter has not run yet.
        kwSearchFilterAdapter?.updateFilters(
            getMixSearchViewModel()?.mSearchRequestBean?.priceFilter,
            getMixSearchViewModel()?.metaSelected
        )
    }

    /**
     * Reruns getData on a clone of the view model's request; its answer refreshes the panel.
     * Exceptions are dropped by the empty handler.
     */
    fun reset() {
        getMixSearchViewModel()?.getCloneSearchRequest()?.let { cloneSearchRequest ->
            lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                showResult(getData(cloneSearchRequest))
            }
        }
    }

    /** The answer's filters fill the panel again and its product count goes on the OK button. */
    private fun showResult(content: SearchResponseBean.ResultContent?) {
        // A null answer, from a missing service or an empty response, leaves the panel and the
        // count as they were.
        content ?: return
        // The loader reads mProductMetaList, so this must be stored before refresh() rebuilds the
        // rows.
        getMixSearchViewModel()?.mProductMetaList = content.metaAttrs
        (activity as? KwMixedSearchResultActivity)?.setOkText(content.products?.count ?: 0)
        refresh()
    }

    override fun onKeywordChanged(id: String?, isLight: Boolean) {
        // The progress is hidden after the result is shown, or by the exception handler if the
        // request fails.
        showLoadingProgress()

        getMixSearchViewModel()?.getCloneSearchRequest()
            ?.let { cloneSearchRequest ->
                lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> hideLoadingProgress() }) {
                    // reportClick runs only after getData returns and the progress is hidden, in
                    // the same coroutine, and only when id is non-null.
                    showResult(getData(cloneSearchRequest))
                    hideLoadingProgress()
                    if (id != null) {
                        reportClick(id, isLight)
                    }
                }
            }
    }

    override fun onClear() {

        // A clear is reported with the current keyword. The event id is 200149 without a store and
        // 200034 with one, and the page id is always 280136.
        val map: MutableMap<String, String> = HashMap()
        val keyword = KwSearchManager.getInstance().kewWord
        map["keyword"] = keyword
        var id: String? = null
        val storeId: String? = getMixSearchViewModel()?.storeId
        val blank: Boolean = storeId.isNullOrBlank()
        if (blank) {
            id = "200149"
        } else {
            id = "200034"
        }

        TrackUtil.postResultClickEventId(id, map, "280136")
    }

    companion object {
        @JvmStatic
        fun getInstance(): KwSearchFilterFragment {
            val kwSearchFilterFragment: KwSearchFilterFragment = KwSearchFilterFragment()
            return kwSearchFilterFragment
        }
    }

    private fun reportClick(propertyValue: String, isCheck: Boolean) {
        // The value name is looked up only in the group with propertyId "-1", the one the loader
        // shows as a ProductTypeItem. If there is no such group, the empty default has no items
        // and nothing is reported.
        var meta1 = SearchResponseBean.ProductMeta()

        val metaList = getMixSearchViewModel()?.mProductMetaList
        for (meta in metaList ?: ArrayList()) {
            if (TextUtils.equals(meta.propertyId, "-1")) {
                meta1 = meta
                break
            }
        }

        if (meta1.metaAttItems != null &&
            meta1.metaAttItems.size > 0
        ) {
            var metapropertyName: String? = null

            for (item in meta1.metaAttItems) {
                if (TextUtils.equals(item.valueId, propertyValue)) {
                    // The name is taken only when the host is KwMixedSearchResultActivity.
                    // Otherwise, or when no valueId matches, the name stays null and kwConvertNull
                    // receives null.
                    if (activity is KwMixedSearchResultActivity) {
                        metapropertyName = item.valueName
                    }
                    break
                }
            }

            // A checked value posts 200760 without a store and 200022 with one. An unchecked value
            // posts 200150 without a store and also 200022 with one. Every event carries the view
            // model's pageLevelId.
            if (isCheck) {

                val map: MutableMap<String, String> = HashMap()
                // The keyword is added only when the manager exists and its keyword is non-empty,
                // so the map may hold only "selcetword".
                if (KwSearchManager.getInstance() != null && !TextUtils.isEmpty(
                        KwSearchManager.getInstance().kewWord
                    )
                ) {
                    map["keyword"] = KwSearchManager.getInstance().kewWord
                }
                map["selcetword"] = KwCommonUtils.kwConvertNull(metapropertyName)
                val storeId: String? = getMixSearchViewModel()?.storeId
                val blank: Boolean = storeId.isNullOrBlank()
                if (blank) {
                    TrackUtil.postResultClickEventId(
                        "200760",
                        map,
                        getMixSearchViewModel()?.pageLevelId
                    )
                } else {
                    TrackUtil.postResultClickEventId(
                        "200022",
                        map,
                        getMixSearchViewModel()?.pageLevelId
                    )
                }
            } else {

                val map: MutableMap<String, String> = HashMap()
                if (KwSearchManager.getInstance() != null && !TextUtils.isEmpty(
                        KwSearchManager.getInstance().kewWord
                    )
                ) {
                    map["keyword"] = KwSearchManager.getInstance().kewWord
                }
                map["selcetword"] = KwCommonUtils.kwConvertNull(metapropertyName)
                val storeId: String? = getMixSearchViewModel()?.storeId
                val blank: Boolean = storeId.isNullOrBlank()
                if (blank) {
                    TrackUtil.postResultClickEventId(
                        "200150",
                        map,
                        getMixSearchViewModel()?.pageLevelId
                    )
                } else {
                    TrackUtil.postResultClickEventId(
                        "200022",
                        map,
                        getMixSearchViewModel()?.pageLevelId
                    )
                }
            }
        }
    }
}
