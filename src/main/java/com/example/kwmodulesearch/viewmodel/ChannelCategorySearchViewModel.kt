package com.example.kwmodulesearch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.remote.CategoryService
import com.example.kwmodulesearch.model.NavSuperMarket
import com.quarinex.component.function.net.ApiClient
import com.example.kwmodulesearch.viewmodel.SupermarketViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The channel category page: the categories of a navigation entry (CategoryService's detail), the chosen one's
 * nodes as tabs (the first selected when none is), the entry's advert and, as on the supermarket page, the cart count.
 */
class ChannelCategorySearchViewModel : SupermarketViewModel() {

    val categoryLiveData = MutableLiveData<List<NavSuperMarket.SubCategory>>()
    val subCategoryLiveData = MutableLiveData<List<NavSuperMarket.SubCategoryNode>>()
    val advertiseLiveData: LiveData<NavSuperMarket.AdObject> get() = advertise

    /** The categories of the entry navId (of the navigation mapId, categoryId's); the first shows its nodes. */
    fun loadData(navId: String, mapId: String, categoryId: String) {
        viewModelScope.launch(exception) {
            val bean = withContext(Dispatchers.IO) {
                val api = ApiClient.create(CategoryService::class.java)
                suspendCoroutineUninterceptedOrReturn<NavSuperMarket?> {
                    api.detailSearchNavList(mapOf("navid" to navId, "mapid" to mapId, "categoryId" to categoryId), it)
                }
            }
            advertise.value = bean?.data?.ad?.getOrNull(0)
            categoryLiveData.value = bean?.data?.subCategoryList
            selectCategory(bean?.data?.subCategoryList?.firstOrNull())
        }
    }

    fun selectCategory(category: NavSuperMarket.SubCategory?) {
        val nodes = category?.nodeList
        if (nodes?.none { it.isSelect } == true) nodes.firstOrNull()?.isSelect = true
        subCategoryLiveData.value = nodes
    }

    fun setCartListener(listener: (Int) -> Unit) = getMiniCartData(listener)
}
