/*
 * Loads paged content search results for the current keyword and fills a list with them, putting
 * an encyclopedia article first on page one when it applies. The base fragment's paging calls
 * loadPage, which hands off to getContentData. That coroutine updates the shared requestBean
 * (offset and match type), queries KwSearchApi, and reports the items and the next page number
 * through RefreshCallback. initData sets the keyword when the fragment is created, and reLoad
 * changes the entity type before a refresh. A row click posts a tracking event and opens a detail
 * page chosen by the row's type.
 */
package com.example.kwmodulesearch.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.component.core.AppContainer
import app.remote.KwSearchApi
import app.search.track.SearchUtils
import app.search.track.TrackUtil
import com.example.kwmodulesearch.activity.result.KwMixedSearchResultActivity
import com.example.kwmodulesearch.model.Attribute
import com.example.kwmodulesearch.model.RowInfo
import com.example.kwmodulesearch.model.SearchContentLocalHeadSpaceModel
import com.example.kwmodulesearch.model.SearchContentRequestBean
import com.example.kwmodulesearch.model.SearchRecommendModel
import com.quarinex.component.base.ItemPlaceHolder
import com.quarinex.component.base.PageLoader
import com.quarinex.component.base.RefreshCallback
import com.quarinex.component.function.ab.IABSelector
import com.quarinex.component.function.net.ApiClient
import com.quarinex.component.function.net.KidException

class KwContentSearchResultFragment : KwSearchResultBaseFragment() {

    companion object {
        /**
         * Builds the fragment from the given bundle, search type, type id and position; initData
         * reads the bundle later, in onCreate.
         */
        fun getInstance(
            bundle: Bundle,
            searchType: String?,
            typeId: Int,
            pos: Int
        ): KwContentSearchResultFragment {
            val fragment = KwContentSearchResultFragment()
            fragment.arguments = bundle
            fragment.setSearchParams(searchType, typeId)
            fragment.setPos(pos)
            return fragment
        }
    }

    /**
     * One request object serves every page load and every reLoad, so values written to it persist:
     * an entity type set by reLoad stays for all later pages.
     */
    private val requestBean by lazy {
        SearchContentRequestBean()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    private fun initData() {
        val bundle = arguments
        if (bundle != null) {
            // pageNum takes the "eventid" int from the arguments, or -1 when it is absent.
            pageNum = bundle.getInt(
                "eventid",
                -1
            )
            // The keyword falls back to an empty string when the view model or its key is null.
            requestBean.keyStr = mixSearchViewModel?.searchWordKey.orEmpty()
        }
    }

    /**
     * A null type keeps the previous resEntityType; the list refreshes in both cases.
     */
    fun reLoad(type: String?) {
        type?.let {
            requestBean.resEntityType = it
        }
        refresh()
    }

    override fun createDataLoader() = object : PageLoader<ItemPlaceHolder>() {
        override fun loadPage(page: Int, pageSize: Int, callback: RefreshCallback<ItemPlaceHolder>) {
            getContentData(page, callback)
        }
    }

    /**
     * Hides the loading indicator only when the host activity is a KwMixedSearchResultActivity;
     * any other host is left as is.
     */
    override fun onDataLoaded2() {
        super.onDataLoaded2()
        (activity as? KwMixedSearchResultActivity)?.hideLoading3()
    }

    private fun getContentData(page: Int, callback: RefreshCallback<ItemPlaceHolder>) {

        // launchWhenStarted suspends the load while the fragment is below STARTED and resumes it
        // afterwards.
        lifecycleScope.launchWhenStarted {
            try {
                if (page == 0) refreshSearchActivity()
                // The offset is always page times 10, whatever pageSize is: page 2 gives start 20.
                requestBean.start = page * 10
                // The match type is "1" only when the scene selector returns true. A null
                // container, a null selector or false gives "0".
                if (AppContainer.getInstance()?.abSelector?.sceneSelector(IABSelector.SCENE_YUNYUASERECALL) == true) {
                    requestBean.keystrMatchType = "1"
                } else {
                    requestBean.keystrMatchType = "0"
                }
                val searchApi = ApiClient.getService(KwSearchApi::class.java)
                val map = mapOf(
                    "wd" to mixSearchViewModel.getSearchKeyword(requestBean)
                )
                val contentData =searchApi.kwGetContentData(map)
                val searchModel = contentData?.content?.entitys
                val rows = searchModel?.rows
                val list: MutableList<ItemPlaceHolder> = mutableListOf()
                //无更多数据 显示占位文案
                if (rows.isNullOrEmpty()) {
                    // An empty first page shows PlaceholderItem108, while an empty later page
                    // shows NoMoreItem.
                    if (requestBean.start != 0) {
                        list.add(SearchRecommendModel.NoMoreItem())
                    } else {
                        list.add(SearchRecommendModel.PlaceholderItem108())
                    }
                    //更新数据
                    callback.onSuccess(page, page, list)
                    // Returning here skips the encyclopedia pinning and the header spacer, so an
                    // empty page holds only the single placeholder item.
                    return@launchWhenStarted
                }
                list.addAll(rows)

                if (page == 0) {
                    var baikeModel: RowInfo? = null
                    // An encyclopedia row is built only when selBaike is true, result_type is 0
                    // and resEntityType contains "article".
                    mixSearchViewModel.searchBaiKeResModel?.data?.let { baikeModel1 ->
                        if (mixSearchViewModel.selBaike == true && baikeModel1.result_type == 0 && requestBean.resEntityType?.contains(
                                "article"
                            ) == true
                        ) {
                            baikeModel1.result?.let {
                                baikeModel = RowInfo(type = "article")
                                baikeModel?.attribute = Attribute(
                                    imgPath = it.cover_path,
                                    articleId = it.id?.toString(),
                                    articleTag = it.title_text,
                                    articleTtile = it.sim_content
                                )
                            }
                        }
                    }
                    //百科如果也是文章，找到文章，把这个item设置为百科
                    val artId = baikeModel?.attribute?.articleId
                    // If a returned row has the same article id, that row moves to the top so the
                    // article is not listed twice. For example, rows [A(id 5), B(id 7)] with
                    // encyclopedia id 7 become [B, A]. With no match, the built row is inserted at
                    // index 0.
                    val irow = rows.firstOrNull { artId != null && artId == it.attribute?.articleId }
                    if (irow != null) {
                        list.remove(irow)
                        list.add(0, irow)
                    } else baikeModel?.let {
                        list.add(0, it)
                    }
                }
                //添加上面的空白model 只首页加
                if (page == 0) {
                    // The check reads the order of the last item after the reordering above. The
                    // spacer goes in at index 0 only for these three values.
                    when (list.lastOrNull()?.order) {
                        145, 146, 140 -> {
                            list.add(0, SearchContentLocalHeadSpaceModel())
                        }

                    }
                }
                // A full page lets paging advance. A short page ends the list with
                // NoMoreItem and keeps the page number.
                if (rows.size >= requestBean.rows) {
                    callback.onSuccess(page, page + 1, list)
                } else {
                    list.add(SearchRecommendModel.NoMoreItem())
                    callback.onSuccess(page, page, list)
                }
            } catch (e: Exception) {
                // A failed request or parse reports the page as failed, so the list stops loading.
                e.printStackTrace()
                callback.onError(KidException(e))
            }
        }
    }
    /**
     * Article rows post searchtype "4" and open the knowledge detail page with articleId. All
     * other rows post "7" and open the video content page with videoId.
     */
    override fun onRowInfoClick(rowInfo: RowInfo?) {
        super.onRowInfoClick(rowInfo)
        rowInfo?.let {
            val isArticle = it.type == "article"
            val pageLevelId = mixSearchViewModel.pageLevelId
            if (isArticle) {
                TrackUtil.postResultClickEventId(
                    "200004",
                    mutableMapOf("searchtype" to "4"),
                    pageLevelId
                )
                SearchUtils.openUrl(
                    context,
                    "https://w.store.example/kidscome/knowledge/detail?share=0&businesstag=yunyupingtai&naviType=4&artid=" + it.attribute?.articleId
                )

            } else {
                TrackUtil.postResultClickEventId(
                    "200004",
                    mutableMapOf("searchtype" to "7"),
                    pageLevelId
                )
                SearchUtils.openUrl(
                    context,
                    "https://w.store.example?cmd=videocontent&refer=rmd&type=video&id=" + it.attribute?.videoId
                )
            }
        }

    }
}
