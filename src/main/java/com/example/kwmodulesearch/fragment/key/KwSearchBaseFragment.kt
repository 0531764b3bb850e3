/*
 * Sets up a keyword tab. On view creation it finds the history, hot word and category views and
 * gives history this tab's type and the shared tag. It then observes the activity-scoped
 * SearchKeyModel's cms. Each update reads the cached CMS entry for this type, hands it to the
 * subclass's getHotWords and, if showCategory() is true, fills a four-column category grid.
 * onResume reloads history and calls loadData for the type.
 */
package com.example.kwmodulesearch.fragment.key

import app.component.core.AppContainer
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.activity.key.KwSearchMixActivity
import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean
import com.example.kwmodulesearch.view.SearchHistoryView
import com.example.kwmodulesearch.view.SearchHotWordView
import com.example.kwmodulesearch.viewmodel.SearchKeyModel
import com.example.kwmodulesearch.adapter.KeyAdapter

/**
 * A tab of the keyword page: its search history, its hot words from the CMS file of its type and,
 * where showCategory(), the file's category shortcuts. A word tapped is searched by the page.
 */
abstract class KwSearchBaseFragment : Fragment() {

    /**
     * Scoped to the activity, so every tab shares one model and its cacheCmsData.
     */
    protected val searchViewModel: SearchKeyModel by lazy {
        ViewModelProvider(requireActivity()).get(SearchKeyModel::class.java)
    }
    protected var hotWordView: SearchHotWordView? = null
    protected var historyView: SearchHistoryView? = null
    private var categoryView: RecyclerView? = null

    /**
     * Missing arguments give 0.
     */
    protected val type: Int get() = arguments?.getInt("type") ?: 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hotWordView = view.findViewById(R.id.hot_word_view)
        historyView = view.findViewById(R.id.history_view)
        categoryView = view.findViewById(R.id.rv_category)
        // type and tagKey must be set before setHistoryView reads them.
        historyView?.type = type
        historyView?.tagKey = KwSearchMixActivity.HISTORY_TAG
        historyView?.setHistoryView()
        historyView?.onClickCallback = { searchByKey(it, null) }
        // The hot word's second value is ignored. Both callers pass a null hotInfo, so the
        // activity always receives true and null.
        hotWordView?.onClickCallback = { word, _ -> searchByKey(word, null) }
        searchViewModel.cms.observe(viewLifecycleOwner) {
            // The emitted value is ignored; this tab's own cache entry is read instead. An update
            // therefore re-renders every tab from its own entry and skips tabs that have none yet.
            val cms = searchViewModel.cacheCmsData[type] ?: return@observe
            getHotWords(cms)
            if (showCategory()) showCategories(cms.data?.category)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so history that changed while the tab was paused is shown.
        historyView?.setHistoryView()
        searchViewModel.loadData(type)
    }

    private fun searchByKey(word: String?, hotInfo: String?) {
        // Null or blank words are ignored.
        if (word.isNullOrBlank()) return
        (activity as? KwSearchMixActivity)?.searchByKey(word, hotInfo == null, hotInfo)
    }

    private fun showCategories(items: List<CMSHotDefaultKeyBean.CategoryBean>?) {
        // Layouts without rv_category skip the grid.
        val list = categoryView ?: return
        if (items.isNullOrEmpty()) {
            list.visibility = View.GONE
            return
        }
        list.visibility = View.VISIBLE
        list.layoutManager = GridLayoutManager(context, 4)
        // The flag is true only when every item lacks an image; a single item with an image makes
        // it false. A tapped link opens through the app router.
        list.adapter = KeyAdapter(requireContext(), items, items.all { it.image.isNullOrEmpty() }) { link, _ ->
            AppContainer.getInstance().router?.kwOpenRouter(context, link, 0)
        }
    }

    abstract fun getHotWords(cms: CMSHotDefaultKeyBean?)

    abstract fun showCategory(): Boolean
}
