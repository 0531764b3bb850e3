package com.example.kwmodulesearch.activity.result

import app.component.core.AppContainer
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.search.track.SearchUtils
import app.search.track.SearchUtils2
import com.example.kwmodulesearch.KwSearchManager
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.view.SearchTabView
import com.quarinex.component.base.KidBaseActivity
import elrinix.ElriNixViewModel
import elrinix.MixedCmsProductLoader
import elrinix.MixedHotWordLoader
import elrinix.MixedResLoader
import elrinix.MixedServeDataLoader
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The mixed result page (route kwmixsearchresult): the keyword searched and a tab for each result
 * type that has results for it (queryMixedTab); the keyword box opens the keyword page again.
 */
open class KwMixedSearchResultActivity : KidBaseActivity() {

    protected var edtSearch: TextView? = null
    protected var searchTabView: SearchTabView? = null
    /** The page's state, shared with its tabs. */
    val elriNixViewModel: ElriNixViewModel by lazy { ViewModelProvider(this).get(ElriNixViewModel::class.java) }

    /** The keyword searched: extra "keyword", or "key" of the search links. */
    fun getKeyWord(): String? = intent.extras?.getString("keyword") ?: intent.extras?.getString("key")

    /** The search type the page was opened with. */
    open fun type(): Int = intent.extras?.getString("type")?.toIntOrNull() ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_mix_result)
        edtSearch = findViewById(R.id.edt_search)
        searchTabView = findViewById(R.id.search_tab_view)
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
        edtSearch?.text = getKeyWord()
        edtSearch?.setOnClickListener { jumpToSearchKeyActivity(type()) }
        KwSearchManager.getInstance().kewWord = getKeyWord()
        loadTabs()
    }

    private fun loadTabs() {
        elriNixViewModel.updateSearchParams(getKeyWord(), type())
        lifecycleScope.launch {
            val cms = async { runCatching { MixedCmsProductLoader(elriNixViewModel) }.getOrNull() }
            val hotWord = async { runCatching { MixedHotWordLoader(elriNixViewModel) }.getOrNull() }
            val serve = async { runCatching { MixedServeDataLoader(elriNixViewModel) }.getOrNull() }
            val rows = runCatching { MixedResLoader(elriNixViewModel) }.getOrNull()?.content?.rows
            // the tabs' pages read the settings (with the keyword's hot word) and the services
            elriNixViewModel.cmsMap[1] = SearchUtils2.modifyCmsData(cms.await(), hotWord.await())
            elriNixViewModel.searchServeResModel = serve.await()
            if (!rows.isNullOrEmpty()) searchTabView?.setData(rows, false)
        }
    }

    /** Shows the result tab of this search type (the activity row opens the activity tab, 3). */
    fun selectTab(type: Int) {
        searchTabView?.selectTab(type)
    }

    /** Opens an encyclopedia entry (type 11) by its id. */
    fun openDetail(type: Int, id: String) {
        SearchUtils.openUrl(this, "https://w.store.example/kidscome/knowledge/detail?share=0&businesstag=yunyupingtai&naviType=4&artid=$id")
    }

    /** Back to the keyword page of this type, with the keyword. */
    protected open fun jumpToSearchKeyActivity(action: Int) {
        AppContainer.getInstance().router?.kwOpenRouter(this, "https://w.mall.example?cmd=kwb2csearch&type=$action&keyword=${getKeyWord() ?: ""}", 0)
    }
}
