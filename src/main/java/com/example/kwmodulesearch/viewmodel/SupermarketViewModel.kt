/*
 * Loads supermarket navigation data for a screen: the top-level category list, the subcategories
 * and advert of one chosen category, and a cart item count. getCategoryList publishes the
 * categories to cateList, picks one by id and then calls subCategoryList. subCategoryList checks
 * an in-memory map keyed by category id before making a network request. Requests run on
 * Dispatchers.IO, and results are applied back in viewModelScope, so LiveData values are set on
 * the main thread. The chosen index and the subcategory list are delivered to callers through
 * callbacks, not LiveData.
 */
package com.example.kwmodulesearch.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.remote.CategoryService
import app.remote.KwSearchApi
import app.search.track.SearchNavType
import app.search.track.SearchUtils

import com.example.kwmodulesearch.model.CartMiniData
import com.example.kwmodulesearch.model.NavMainBean
import com.example.kwmodulesearch.model.NavSuperMarket
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.function.net.ApiClient
import com.quarinex.component.util.KwCommonUtils

import app.track.AddressService

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

open class SupermarketViewModel : ViewModel() {

    /**
     * Cache of subcategory responses keyed by category id. Only non-null responses are stored, and
     * selection flags set on cached entries persist across later calls.
     */
    var stringObservableMap: HashMap<String, NavSuperMarket?>? = HashMap<String, NavSuperMarket?>()

    var cateList: MutableLiveData<List<NavMainBean.Category>> = MutableLiveData<List<NavMainBean.Category>>()

    /**
     * The handler has an empty body, so any failure in a coroutine launched with it is dropped,
     * and that call's callbacks are never invoked.
     */
    val exception:CoroutineExceptionHandler = CoroutineExceptionHandler { _, _ -> }

    /**
     * Holds the first advert of the most recently loaded category, or null when that category has
     * none.
     */
    val advertise = MutableLiveData<NavSuperMarket.AdObject>()

    fun getCategoryList(categoryId:String?,maincallback: (Int,NavMainBean.Category?) -> Unit,callback:(String,List<NavSuperMarket.SubCategory>?)->Unit){
        viewModelScope.launch(exception) {

            val bean: NavMainBean? = withContext(Dispatchers.IO) {
                val api = ApiClient.create(CategoryService::class.java)
                // Bridges the service's callback-style method to a suspending call by passing the
                // coroutine's continuation as the callback argument.
                suspendCoroutineUninterceptedOrReturn<NavMainBean?> {
                    api.topSearchNavList(mapOf("mapid" to SearchNavType.CATEGORY.value), it)
                }
            }

            if (bean != null) {

                cateList.value = bean.data?.categoryList

                // If several categories match, the last one wins. With no match or a null
                // categoryId, i stays 0, so the first category is chosen. Example: ids [a, b, c]
                // with categoryId "c" give index 2.
                var i = 0
                bean.data?.categoryList?.forEachIndexed { index, category ->
                    if (category.id == categoryId) {
                        i = index
                    }
                }

                val tmpI = i
                val category= bean.data?.categoryList?.getOrNull(tmpI)
                maincallback(tmpI,category)

                // When the list is empty or null, both id and name fall back to empty strings, so
                // the subcategory lookup and request use an empty navId.
                subCategoryList(
                    bean.data?.categoryList?.getOrNull(tmpI)?.id.orEmpty(),
                    bean.data?.categoryList?.getOrNull(tmpI)?.name.orEmpty(),callback)
            }

        }
    }



    fun subCategoryList(navId: String, name: String, callback:(String,List<NavSuperMarket.SubCategory>?)->Unit){

        viewModelScope.launch(exception) {

            // cached result for this category, if any
            var bean = stringObservableMap?.get(navId)

            // Only a cache miss goes to the network. A null response is not cached, so the next
            // call for the same id requests again.
            if(bean == null){
                bean = withContext(Dispatchers.IO) {
                    val param = HashMap<String, String>(16)
                    param["searchKey"] = ""
                    param["categoryId"] = navId
                    param["_sort4level"] = "season"
                    param["_order"] = "asc"
                    param["navid"] = navId
                    // the device's id and visit key
                    param["guid"] = ServiceLocator.get(AddressService::class.java).deviceId ?: ""
                    param["visitkey"] = ServiceLocator.get(AddressService::class.java).visitkey ?: ""

                    val api = ApiClient.create(CategoryService::class.java)
                    suspendCoroutineUninterceptedOrReturn<NavSuperMarket?> { api.detailSearchNavList(param, it) }
                }

                bean?.let {
                    stringObservableMap?.put(navId, bean)
                }
            }

            // Stays true only while no subcategory is flagged as selected, so an earlier
            // selection, such as one kept in a cached response, is preserved.
            var result = true
            bean?.data?.subCategoryList?.forEach {
                if(it.isSelect){
                    result = false
                    return@forEach
                }
            }
            if(result){
                // 默认选中第一个
                bean?.data?.subCategoryList?.forEachIndexed { index, subCategory ->
                    subCategory.isSelect = index == 0
                }
            }

            advertise.value = bean?.data?.ad?.getOrNull(0)

            callback(name,bean?.data?.subCategoryList)
        }
    }



    fun getMiniCartData(callback: (Int) -> Unit) {
        // An error from regionId is mapped to an empty string, so the cart request still runs with
        // an empty prid.
        ServiceLocator.get(AddressService::class.java).regionId?.onErrorReturn { "" }
            ?.subscribe() {
                val param = java.util.HashMap<String, String>(16)
                param["uid"] = KwCommonUtils.kwConvertNull(SearchUtils.getUid())
                param["skey"] = KwCommonUtils.kwConvertNull(SearchUtils.getSkey())
                param["prid"] = it
                param["visitkey"] = ServiceLocator.get(AddressService::class.java).visitkey ?: ""
                param["platformid"] = "1"
                param["version"] = "1"

                viewModelScope.launch(CoroutineExceptionHandler {
                        coroutineContext, throwable ->
                }) {

                    val bean = withContext(Dispatchers.IO) {
                        ApiClient.create(KwSearchApi::class.java).kwGetCartNum(param)
                    }

                    // Stays 0 when no entry has type 1. return@forEach only moves on to the next
                    // entry, so if several entries have type 1, the last one's num is reported.
                    var count = 0
                    bean?.data?.cartNum?.forEach {
                        if(it.type == 1){
                            count = it.num
                            return@forEach
                        }
                    }
                    callback(count)
                }
            }
    }

}
