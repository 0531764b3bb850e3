/*
 * Lets the user pick a search type by tab, type a keyword and open the matching result page.
 * onCreate reads the extras (start type, shop id, default link), builds the tab list through the
 * overridable searchTypes and selects the tab of the start type. Typed text asks SearchKeyModel
 * for suggestions of the current tab's type, and its LiveData refills the suggestion list. Every
 * search ends in searchByKey, which records the word in the per-type history cache, sets the
 * shared KwSearchManager word and type, and routes to the product or mixed result page. Subclasses
 * add extras through putResultExtras.
 */
package com.example.kwmodulesearch.activity.key

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.component.core.AppContainer
import cache2.ConfigManager
import com.example.kwmodulesearch.KwSearchManager
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.view.HistoryDefaultBean
import com.example.kwmodulesearch.view.HistoryWordsModel
import com.example.kwmodulesearch.view.SearchEditView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quarinex.component.base.KidBaseActivity
import com.example.kwmodulesearch.viewmodel.SearchKeyModel
import com.example.kwmodulesearch.adapter.SearchPagerAdapter
import com.example.kwmodulesearch.adapter.SearchType
import com.example.kwmodulesearch.adapter.SuggestAdapter

/**
 * The keyword page (route kwmixkeysearch): a tab a search type, each with its history, hot words and
 * shortcuts; the text typed brings suggestions; a search opens the product results (product types)
 * or the mixed results, with the word, its type and the shop searched in.
 */
open class KwSearchMixActivity : KidBaseActivity() {

    private val searchViewModel by lazy { ViewModelProvider(this).get(SearchKeyModel::class.java) }
    private var edtSearch: SearchEditView? = null
    private var suggestView: RecyclerView? = null
    private var viewPager: ViewPager2? = null
    private var types: List<SearchType> = emptyList()
    private var defaultLink: String? = null

    /**
     * A tapped suggestion searches its tag when it has one, else the row's word, and the word is
     * always saved to history.
     */
    private val suggestAdapter = SuggestAdapter(null) { row, tag ->
        searchByKey(tag ?: row?.word, true, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_mix)
        val extras = intent.extras
        // keyType wins over type; a missing or non-numeric value falls back to the next one, and
        // finally to 0, the first tab's type in both tab lists.
        val type = extras?.get("keyType")?.toString()?.toIntOrNull()
            ?: extras?.get("type")?.toString()?.toIntOrNull() ?: 0
        searchViewModel.shopId = extras?.getString("shopid")
        defaultLink = extras?.getString("defaultLink")
        // This must follow the shopId assignment, since the default searchTypes picks the shop
        // tabs by whether shopId is set.
        types = searchTypes()

        edtSearch = findViewById(R.id.edt_search)
        suggestView = findViewById(R.id.rv_suggest)
        viewPager = findViewById(R.id.view_pager)
        edtSearch?.hint = extras?.getString("defaultWord")
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_search).setOnClickListener { onSearchAction() }
        edtSearch?.keyboardChangeListener = { onSearchAction() }
        edtSearch?.textObserver = { text -> onTextChanged(text) }

        suggestView?.layoutManager = LinearLayoutManager(this)
        suggestView?.adapter = suggestAdapter
        searchViewModel.mAutoCompleteModels.observe(this) {
            suggestAdapter.items = it
            suggestAdapter.notifyDataSetChanged()
        }
        // The view model's default word fills the hint only when the opening extras gave none.
        searchViewModel.cms.observe(this) {
            if (edtSearch?.hint.isNullOrEmpty()) edtSearch?.hint = searchViewModel.defaultBean?.name
        }

        val pager = viewPager ?: return
        pager.adapter = SearchPagerAdapter(types, supportFragmentManager, lifecycle)
        TabLayoutMediator(findViewById<TabLayout>(R.id.tab_layout), pager) { tab, position ->
            tab.text = types[position].title
        }.attach()
        // A start type that is not among the tabs gives -1, which is coerced to the first tab; for
        // example, type 5 on a shop page, where SHOP_TYPES has no 5, lands on tab 0.
        pager.setCurrentItem(types.indexOfFirst { it.type == type }.coerceAtLeast(0), false)
    }

    /** The tabs: every type, or those a shop has when the page was opened from one. */
    protected open fun searchTypes(): List<SearchType> =
        if (searchViewModel.shopId.isNullOrEmpty()) ALL_TYPES else SHOP_TYPES

    /** The result page's extras besides the word, its type and the shop. */
    protected open fun putResultExtras(bundle: Bundle) {
    }

    /**
     * Returns the type of the selected tab, or 0 when there are no tabs or no pager.
     */
    private fun currentType() = types.getOrNull(viewPager?.currentItem ?: 0)?.type ?: 0

    private fun onTextChanged(text: String?) {
        // Blank text hides the suggestion list and sends no request.
        if (text.isNullOrBlank()) {
            suggestView?.visibility = View.GONE
            return
        }
        suggestView?.visibility = View.VISIBLE
        searchViewModel.loadAssociationalWords(currentType(), text)
    }

    /** The text typed, else the hint (the default word); a default word with a link opens the link. */
    private fun onSearchAction() {
        val text = edtSearch?.text?.toString()?.trim()
        if (!text.isNullOrEmpty()) {
            searchByKey(text, true, null)
            return
        }
        // This is reached only with an empty box; the link is opened instead of a search, so no
        // history is saved.
        if (!defaultLink.isNullOrEmpty()) {
            AppContainer.getInstance().router?.kwOpenRouter(this, defaultLink, 0)
            return
        }
        searchByKey(edtSearch?.hint?.toString(), true, null)
    }

    /**
     * Searches a word in the current tab's type: kept in the history when asked, then the result
     * page opens; hotInfo is the hot-list row the word came from.
     */
    fun searchByKey(key: String?, saveHistory: Boolean, hotInfo: String?) {
        // Blank words, such as an empty hint, are dropped before anything is saved or opened.
        if (key.isNullOrBlank()) return
        val type = currentType()
        if (saveHistory) saveHistory(type, key)
        KwSearchManager.getInstance().kewWord = key
        KwSearchManager.getInstance().searchKeyTypeId = type
        val bundle = Bundle()
        bundle.putString("keyword", key)
        bundle.putString("type", type.toString())
        searchViewModel.shopId?.let { bundle.putString("shopid", it) }
        hotInfo?.let { bundle.putString("search_hot_search_info", it) }
        putResultExtras(bundle)
        // Types in PRODUCT_TYPES open the product result page; for example, tab type 0 gives
        // kwproductsearchresult and tab type 3 gives kwmixsearchresult.
        val route = if (type in PRODUCT_TYPES) "kwproductsearchresult" else "kwmixsearchresult"
        AppContainer.getInstance().router?.kwOpenRouter(this, route, bundle)
    }

    /**
     * Keeps the word list newest last: a repeated word is removed and added again at the end, and
     * the oldest words are dropped beyond MAX_HISTORY, so 20 stored words plus a new one drop the
     * first.
     */
    private fun saveHistory(type: Int, key: String) {
        val cacheKey = "${HISTORY_TAG}_history_$type"
        val words = ConfigManager.getCache(cacheKey, HistoryWordsModel::class.java)?.words ?: mutableListOf()
        words.removeAll { it.name == key }
        words.add(HistoryDefaultBean(key))
        while (words.size > MAX_HISTORY) words.removeAt(0)
        ConfigManager.setCache(cacheKey, HistoryWordsModel(words))
    }

    companion object {
        /**
         * This is the prefix of the history cache keys, kwsearch_history_<type>;
         * KwSearchSelfPopActivity uses the same prefix with type 21.
         */
        const val HISTORY_TAG = "kwsearch"
        private const val MAX_HISTORY = 20
        val PRODUCT_TAB = listOf(SearchType(0, "商品"))
        private val PRODUCT_TYPES = setOf(0, 1, 2, 4, 8, 9, 12)
        private val ALL_TYPES = listOf(
            SearchType(0, "商品"), SearchType(3, "活动"), SearchType(5, "店铺"),
            SearchType(6, "育儿顾问"), SearchType(7, "门店"), SearchType(10, "育儿百科"),
            SearchType(11, "孕期")
        )
        private val SHOP_TYPES = listOf(
            SearchType(0, "商品"), SearchType(3, "活动"), SearchType(6, "育儿顾问"), SearchType(10, "育儿百科")
        )
    }
}
