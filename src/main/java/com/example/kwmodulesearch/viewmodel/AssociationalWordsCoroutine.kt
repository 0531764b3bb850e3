/*
 * Fetches associational words for the query and publishes them to the shared SearchKeyModel's
 * autocomplete list. The list is built in a fixed order: first a fixed-title row flagged true when
 * content.hasGlobal is set, then the server rows, then at most one tag row. An exception publishes
 * an empty list, but a null response or null content returns early and leaves the previous value
 * in place.
 */
package com.example.kwmodulesearch.viewmodel

import app.remote.KwSearchApi
import com.example.kwmodulesearch.model.ContentModel
import com.example.kwmodulesearch.model.RowModel
import com.quarinex.component.function.net.ApiClient

internal class AssociationalWordsCoroutine(
    private val params: HashMap<String, String?>,
    private val model: SearchKeyModel,
    private val query: String
) {

    suspend fun invokeWithScope() {
        try {
            val result =
                ApiClient.create(KwSearchApi::class.java).kwGetAssociationalWord(params)
                    ?: return
            val content: ContentModel = result.content ?: return
            val list: MutableList<RowModel> = ArrayList()
            if (content.hasGlobal) {
                list.add(RowModel(ArrayList(), "全球购", true, null))
            }
            if (content.rows != null) {
                for (rowModel in content.rows) {
                    rowModel.query = query
                }
                list.addAll(content.rows)
            }
            // canEat is checked first, so a searchTag holding both markers produces only the
            // marker-1 row.
            if (content.searchTag != null && content.searchTag.contains("canEat")) {
                val row = RowModel(ArrayList(), "", false, query, 1)
                // With five rows, the tag row goes in at index 3, ahead of the fourth server row.
                // With three or fewer rows, it is appended at the end.
                if (list.size > 3) {
                    list.add(3, row)
                } else {
                    list.add(row)
                }
            } else if (content.searchTag != null && content.searchTag.contains("encyclopedia")) {
                val row = RowModel(
                    ArrayList(),
                    "",
                    false,
                    query,
                    2
                )
                if (list.size > 3) {
                    list.add(3, row)
                } else {
                    list.add(row)
                }
            }
            model.mAutoCompleteModels.value = list
        } catch (e: Exception) {
            model.mAutoCompleteModels.value = ArrayList()
        }
    }
}
