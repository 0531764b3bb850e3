package com.example.kwmodulesearch.viewmodel

import androidx.lifecycle.ViewModel
import app.remote.KwSearchApi
import com.example.kwmodulesearch.model.CollectionModel
import com.quarinex.component.function.net.ApiClient

/**
 * A navigation page's data: the collection (banners) of its first-level categories, and the rows
 * of each category already loaded, by category id.
 */
class SearchCategoryViewModel : ViewModel() {

    val tempItemMap = HashMap<String, MutableList<Any>>()

    suspend fun getCollection(cateIds: String): CollectionModel? =
        ApiClient.create(KwSearchApi::class.java).kwGetCategoryCollection(mapOf("cateIds" to cateIds))
}
