package com.example.kwmodulesearch.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.CategoryService
import app.remote.CmsApi
import com.example.kwmodulesearch.model.KwStoreTopNavItemModel
import com.example.kwmodulesearch.model.NavSuperMarket
import com.quarinex.component.function.net.ApiClient
import com.example.kwmodulesearch.viewmodel.loadTopNav
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The online store's category and hot-list pages: the top navigation of the store's CMS file and
 * the sub-categories of a navigation entry.
 */
class StoreCategorySearchViewModel : ViewModel() {

    private var navNodes: List<KwStoreTopNavItemModel>? = null

    /** Loads the top navigation and selects navId (else the first entry); a failed load reports nothing. */
    fun loadTopNav(
        isFlag: Boolean,
        navId: String?,
        onTopNavSelected: ((Int, List<KwStoreTopNavItemModel>?) -> Unit)?,
        onSubCategorySelected: ((Int, NavSuperMarket.SubCategory) -> Unit)?,
    ) {
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            loadTopNav(onTopNavSelected, onSubCategorySelected, isFlag, navId ?: "")
        }
    }

    /** The navigation entries; isFlag asks the CMS file again instead of the entries already loaded. */
    suspend fun fetchNavNodes(isFlag: Boolean): List<KwStoreTopNavItemModel>? {
        if (isFlag || navNodes == null) {
            val api = ApiClient.create(CmsApi::class.java)
            navNodes = suspendCoroutineUninterceptedOrReturn<com.example.kwmodulesearch.model.KwStoreTopNavCmsModel?> {
                api.getStoreTopNavCms(it)
            }?.data
        }
        return navNodes
    }

    /** The sub-categories of a navigation entry. */
    suspend fun fetchSubCategories(navId: String?): List<NavSuperMarket.SubCategory>? {
        val api = ApiClient.getService(CategoryService::class.java) ?: return null
        return suspendCoroutineUninterceptedOrReturn<NavSuperMarket?> {
            api.detailSearchNavList(mapOf("navid" to (navId ?: "")), it)
        }?.data?.subCategoryList
    }

    /** Selects the sub-category subId of the entry (else its first one) and hands it with its position. */
    suspend fun loadSubCategories(
        navId: String?,
        subId: String,
        onSubCategorySelected: (Int, NavSuperMarket.SubCategory) -> Unit,
    ) {
        val list = fetchSubCategories(navId)
        if (list.isNullOrEmpty()) return
        val position = list.indexOfFirst { it.id == subId }.coerceAtLeast(0)
        onSubCategorySelected(position, list[position])
    }
}
