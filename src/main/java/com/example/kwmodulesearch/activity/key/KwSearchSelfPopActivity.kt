/*
 * Runs a keyword search inside one shop. The history view and the word cache both use type 21
 * under the shared kwsearch prefix, so this page shows and extends a history of its own. Hot words
 * come from the first CMS entry once SearchKeyModel's cms LiveData fires after loadData(0). Every
 * search path ends in searchByKey, which falls back to the hint, saves the word, sets the shared
 * KwSearchManager word and opens the product results with the popid and selfshopid extras passed
 * through.
 */
package com.example.kwmodulesearch.activity.key

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.component.core.AppContainer
import cache2.ConfigManager
import com.example.kwmodulesearch.KwSearchManager
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.view.HistoryDefaultBean
import com.example.kwmodulesearch.view.HistoryWordsModel
import com.example.kwmodulesearch.view.SearchHistoryView
import com.example.kwmodulesearch.view.SearchHotWordView
import com.quarinex.component.base.KidBaseActivity
import com.example.kwmodulesearch.viewmodel.SearchKeyModel

/**
 * The keyword page of one shop (route kwstorekeysearch: type 21, popid or selfshopid): its history
 * and the product hot words; a search opens the product results of that shop.
 */
class KwSearchSelfPopActivity : KidBaseActivity() {

    private val searchViewModel by lazy { ViewModelProvider(this).get(SearchKeyModel::class.java) }
    private var edtSearch: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_self_pop)
        edtSearch = findViewById(R.id.edt_search)
        edtSearch?.hint = intent.extras?.getString("defaultWord")
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_search).setOnClickListener { searchByKey(edtSearch?.text?.toString()?.trim()) }
        edtSearch?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) searchByKey(edtSearch?.text?.toString()?.trim())
            // Returning false lets the editor's default action handling still run after the
            // search.
            false
        }
        val history = findViewById<SearchHistoryView>(R.id.history_view)
        history.type = TYPE
        history.tagKey = HISTORY_TAG
        history.onClickCallback = { searchByKey(it) }
        history.setHistoryView()
        val hot = findViewById<SearchHotWordView>(R.id.hot_word_view)
        hot.onClickCallback = { word, _ -> searchByKey(word) }
        // Reads entry 0 of cacheCmsData; a null entry or null data passes null hot words to the
        // view.
        searchViewModel.cms.observe(this) { hot.setHotWordView(searchViewModel.cacheCmsData[0]?.data?.hotKey) }
        searchViewModel.loadData(0)
    }

    private fun searchByKey(key: String?) {
        // An empty box searches the hint; when both are blank, nothing happens.
        val word = if (key.isNullOrBlank()) edtSearch?.hint?.toString() else key
        if (word.isNullOrBlank()) return
        val cacheKey = "${HISTORY_TAG}_history_$TYPE"
        val words = ConfigManager.getCache(cacheKey, HistoryWordsModel::class.java)?.words ?: mutableListOf()
        // A repeated word is removed and added again at the end, so the newest word stays last.
        words.removeAll { it.name == word }
        words.add(HistoryDefaultBean(word))
        ConfigManager.setCache(cacheKey, HistoryWordsModel(words))
        KwSearchManager.getInstance().kewWord = word
        val bundle = Bundle()
        bundle.putString("keyword", word)
        // Only the shop ids present in the opening extras are forwarded.
        intent.extras?.getString("popid")?.let { bundle.putString("popid", it) }
        intent.extras?.getString("selfshopid")?.let { bundle.putString("selfshopid", it) }
        AppContainer.getInstance().router?.kwOpenRouter(this, "kwproductsearchresult", bundle)
    }

    private companion object {
        const val TYPE = 21
        // the keyword pages keep their history under the same key
        const val HISTORY_TAG = "kwsearch"
    }
}
