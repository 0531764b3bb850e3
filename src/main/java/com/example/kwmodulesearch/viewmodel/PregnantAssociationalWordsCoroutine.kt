/*
 * Fetches pregnancy associational words and publishes them to the shared SearchKeyModel's
 * autocomplete list. The optional tag row comes first, followed by one new row per server row that
 * keeps only its word and this query. An exception publishes an empty list, but a null response or
 * null content returns without touching the current value.
 */
package com.example.kwmodulesearch.viewmodel

import app.remote.KwSearchApi
import com.example.kwmodulesearch.model.RowModel
import com.quarinex.component.function.net.ApiClient

internal class PregnantAssociationalWordsCoroutine(
    private val params: HashMap<String, String?>,
    private val model: SearchKeyModel,
    private val query: String
) {

    suspend fun invokeWithScope() {
        try {
            val result =
                ApiClient.create(KwSearchApi::class.java).kwGetPregnantAssociationalWord(params)
                    ?: return
            val content = result.content ?: return
            val rowModels: MutableList<RowModel> = ArrayList()
            // Only one tag row is ever added, and canEat takes precedence over encyclopedia when
            // both appear.
            if (content.searchTag != null && content.searchTag.contains("canEat")) {
                val canEatModel = RowModel(ArrayList(), "", false, query, 1)
                rowModels.add(canEatModel)
            } else if (content.searchTag != null && content.searchTag.contains("encyclopedia")) {
                val encyclopediaModel =
                    RowModel(ArrayList(), "", false, query, 2)
                rowModels.add(encyclopediaModel)
            }
            if (content.rows != null) {
                for (model1 in content.rows) {
                    // Builds a fresh RowModel with an empty list and flag false instead of reusing
                    // the server object.
                    val model = RowModel(ArrayList(), model1.word, false, query)
                    rowModels.add(model)
                }
            }
            model.mAutoCompleteModels.value = rowModels
        } catch (e: java.lang.Exception) {
            model.mAutoCompleteModels.value = ArrayList()
        }
    }

}
