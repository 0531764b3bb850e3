/*
 * Serves the keyword's consultant results one page at a time. getInstance attaches the caller's
 * bundle and passes the search type, type id and position to the base class. Each loadPage fills
 * the shared request with the view model's keyword and store id, serialises it through
 * getSearchKeyword into the "wd" parameter, and returns the answer's content rows. That block goes
 * to the base class's loadResultPage with the page and callback, and yields null when the service,
 * content or rows is missing.
 */
package com.example.kwmodulesearch.fragment

import android.os.Bundle
import app.remote.KwSearchApi
import com.example.kwmodulesearch.model.ShopSearchRequest
import com.quarinex.component.base.ItemPlaceHolder
import com.quarinex.component.base.PageLoader
import com.quarinex.component.base.RefreshCallback
import com.quarinex.component.function.net.ApiClient

/** The mixed result page's consultant tab (type 6): the consultants found for the keyword, 10 a page. */
class KwConsultantSearchResultFragment : KwSearchResultBaseFragment() {

    companion object {
        fun getInstance(bundle: Bundle, searchType: String?, typeId: Int, pos: Int): KwConsultantSearchResultFragment {
            val fragment = KwConsultantSearchResultFragment()
            fragment.arguments = bundle
            fragment.setSearchParams(searchType, typeId)
            fragment.setPos(pos)
            return fragment
        }
    }

    /**
     * Created on first use and then reused for every page, so each loadPage overwrites keyStr,
     * entityId and start before sending it.
     */
    private val requestBean by lazy { ShopSearchRequest() }

    override fun createDataLoader() = object : PageLoader<ItemPlaceHolder>() {
        override fun loadPage(page: Int, pageSize: Int, callback: RefreshCallback<ItemPlaceHolder>) {
            loadResultPage(page, callback) {
                requestBean.keyStr = mixSearchViewModel.searchWordKey
                requestBean.entityId = mixSearchViewModel.storeId
                // The page size is fixed at 10 and pageSize is ignored, so page 2 asks from row
                // 20.
                requestBean.start = page * 10
                ApiClient.getService(KwSearchApi::class.java)
                    .kwGetConsultantData(mapOf("wd" to mixSearchViewModel.getSearchKeyword(requestBean)))?.content?.rows
            }
        }
    }
}

