/*
 * Fills the shop tab page by page. The loader writes the keyword, store id and offset into one
 * ShopSearchRequest and passes getSearchKeyword(requestBean) as the "wd" parameter. The rows it
 * gets back go to loadResultPage, which the store tab also uses. loadResultPage runs in the
 * lifecycle scope, builds the page with its placeholder or "no more" mark, reports it to the
 * callback and then hides the mixed page's loading.
 */
package com.example.kwmodulesearch.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.remote.KwSearchApi
import com.example.kwmodulesearch.activity.result.KwMixedSearchResultActivity
import com.example.kwmodulesearch.model.SearchRecommendModel
import com.example.kwmodulesearch.model.ShopSearchRequest
import com.quarinex.component.base.ItemPlaceHolder
import com.quarinex.component.base.PageLoader
import com.quarinex.component.base.RefreshCallback
import com.quarinex.component.function.net.ApiClient
import com.quarinex.component.function.net.KidException

/** The mixed result page's shop tab (type 5): the shops found for the keyword, 10 a page. */
class KwShopSearchResultFragment : KwSearchResultBaseFragment() {

    companion object {
        fun getInstance(bundle: Bundle, searchType: String?, typeId: Int, pos: Int): KwShopSearchResultFragment {
            val fragment = KwShopSearchResultFragment()
            fragment.arguments = bundle
            fragment.setSearchParams(searchType, typeId)
            fragment.setPos(pos)
            return fragment
        }
    }

    /**
     * One request object serves every page. Each load overwrites keyStr, entityId and start before
     * sending.
     */
    private val requestBean by lazy { ShopSearchRequest() }

    override fun createDataLoader() = object : PageLoader<ItemPlaceHolder>() {
        override fun loadPage(page: Int, pageSize: Int, callback: RefreshCallback<ItemPlaceHolder>) {
            loadResultPage(page, callback) {
                requestBean.keyStr = mixSearchViewModel.searchWordKey
                requestBean.entityId = mixSearchViewModel.storeId
                // The offset uses a fixed 10 rather than pageSize, which matches loadResultPage's
                // full-page threshold. For example, page 3 starts at row 30.
                requestBean.start = page * 10
                ApiClient.getService(KwSearchApi::class.java)
                    .kwGetShopData(mapOf("wd" to mixSearchViewModel.getSearchKeyword(requestBean)))?.content?.rows
            }
        }
    }
}

/**
 * One page (10 rows) of a result tab: the placeholder when the first page is empty, "no more" after
 * a short page; the page lets the mixed page select its tab and hide its loading.
 */
internal fun KwSearchResultBaseFragment.loadResultPage(
    page: Int,
    callback: RefreshCallback<ItemPlaceHolder>,
    fetch: suspend () -> List<ItemPlaceHolder>?
) {
    // The block waits until the fragment is at least started.
    lifecycleScope.launchWhenStarted {
        try {
            // Only page 0 calls refreshSearchActivity.
            if (page == 0) refreshSearchActivity()
            val rows = fetch()
            val list: MutableList<ItemPlaceHolder> = mutableListOf()
            // When rows are null or empty, page 0 shows PlaceholderItem108 and later pages show
            // NoMoreItem. The next page does not advance, so an empty page 2 reports (2, 2).
            if (rows.isNullOrEmpty()) {
                list.add(if (page == 0) SearchRecommendModel.PlaceholderItem108() else SearchRecommendModel.NoMoreItem())
                callback.onSuccess(page, page, list)
            } else if (rows.size >= 10) {
                list.addAll(rows)
                callback.onSuccess(page, page + 1, list)
            } else {
                list.addAll(rows)
                list.add(SearchRecommendModel.NoMoreItem())
                callback.onSuccess(page, page, list)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onError(KidException(e))
        }
        (activity as? KwMixedSearchResultActivity)?.hideLoading3()
    }
}
