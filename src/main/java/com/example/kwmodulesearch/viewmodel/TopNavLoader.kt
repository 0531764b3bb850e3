/*
 * Fetches nav nodes on the IO dispatcher, selects the one matching navId or else the first,
 * reports the list and position, then loads that node's subcategories.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.KwStoreTopNavItemModel
import com.example.kwmodulesearch.model.NavSuperMarket
import com.example.kwmodulesearch.viewmodel.StoreCategorySearchViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StoreCategorySearchViewModel.loadTopNav(
    onTopNavSelected: ((Int, List<KwStoreTopNavItemModel>?) -> Unit)?,
    onSubCategorySelected: ((Int, NavSuperMarket.SubCategory) -> Unit)?,
    isFlag: Boolean,
    navId: String,
) {
    // A null result yields position 0 and a null list.
    val nav = withContext(Dispatchers.IO) { fetchNavNodes(isFlag)?.toMutableList() }
    var notFound = true
    var i = 0
    var position = 0
    nav?.forEach {
        // With duplicate navids, position ends on the last match, yet each match is selected.
        if (it.navid == navId) {
            notFound = false
            position = i
        }
        it.isSelect = it.navid == navId
        i++
    }
    // No item matches navId: select the first one instead
    if (notFound) {
        nav?.forEachIndexed { index, nav ->
            nav.isSelect = index == 0
        }
    }
    onTopNavSelected?.invoke(position, nav)
    if (onSubCategorySelected != null)
        // Called with a null id when nav is null or empty.
        loadSubCategories(
            nav?.getOrNull(position)?.navid,
            "",
            onSubCategorySelected,
        )
}
