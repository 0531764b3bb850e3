/*
 * Serves the keyword's document results one page at a time. getInstance attaches the caller's
 * bundle and passes the search type, type id and position to the base class. For each page,
 * loadPage builds a fresh request map, serialises it through getSearchKeyword into "wd", and hands
 * the answer's content rows, or null, to the base class's loadResultPage.
 */
package com.example.kwmodulesearch.fragment

import android.os.Bundle
import app.remote.KwSearchApi
import com.quarinex.component.base.ItemPlaceHolder
import com.quarinex.component.base.PageLoader
import com.quarinex.component.base.RefreshCallback
import com.quarinex.component.function.net.ApiClient

/**
 * The mixed result page's document tab (type 8): the articles found for the keyword, 10 a page;
 * asked with the keyword and the page's first row.
 */
class KwDocumentSearchResultFragment : KwSearchResultBaseFragment() {

    companion object {
        fun getInstance(bundle: Bundle, searchType: String?, typeId: Int, pos: Int): KwDocumentSearchResultFragment {
            val fragment = KwDocumentSearchResultFragment()
            fragment.arguments = bundle
            fragment.setSearchParams(searchType, typeId)
            fragment.setPos(pos)
            return fragment
        }
    }

    override fun createDataLoader() = object : PageLoader<ItemPlaceHolder>() {
        override fun loadPage(page: Int, pageSize: Int, callback: RefreshCallback<ItemPlaceHolder>) {
            loadResultPage(page, callback) {
                // Built anew for each page and ignoring pageSize, so page 3 sends start 30 and
                // rows 10.
                val request = mapOf("keyStr" to mixSearchViewModel.searchWordKey, "start" to page * 10, "rows" to 10)
                ApiClient.getService(KwSearchApi::class.java)
                    .kwGetDocumentData(mapOf("wd" to mixSearchViewModel.getSearchKeyword(request)))?.content?.rows
            }
        }
    }
}

