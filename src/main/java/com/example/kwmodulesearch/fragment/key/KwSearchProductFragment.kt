/*
 * A search panel for products that shows the hot keys plus a top list fed by the shared
 * searchViewModel, with the category section turned off. A tap on a top entry runs a search in the
 * host activity, but only when that activity is a KwSearchMixActivity.
 */
package com.example.kwmodulesearch.fragment.key

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.activity.key.KwSearchMixActivity
import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean
import com.example.kwmodulesearch.view.SearchTopView
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.show

class KwSearchProductFragment : KwSearchBaseFragment() {

    /**
     * Looked up in the current view, so a recreated view gets the updates; null while there is none.
     */
    private val topView
        get() = view?.findViewById<SearchTopView>(R.id.search_top_view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner in onCreate, so the observer outlives a view
        // rebuild. topView is looked up on each update, so the current view gets the list, and
        // updates arriving while there is no view do nothing.
        searchViewModel.topList.observe(this) {
            if (it.isNullOrEmpty()) {
                topView?.hide()
            } else {
                topView?.show()
                topView?.setTopView(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes false and the entry's hotInfo to searchByKey. Under any other host activity the
        // tap does nothing.
        topView?.setClickCallback { key: String, hotInfo: String ->
            (activity as? KwSearchMixActivity)?.searchByKey(key, false, hotInfo)
        }
    }

    override fun getHotWords(cms: CMSHotDefaultKeyBean?) {
        // launchWhenStarted holds the update until the fragment is at least STARTED.
        lifecycleScope.launchWhenStarted {
            hotWordView?.setHotWordView(cms?.data?.hotKey)
        }
    }

    override fun showCategory() = false

    companion object {
        fun getInstance(type: Int, title: String? = null): KwSearchProductFragment {
            val fragment = KwSearchProductFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("title", title ?: "")
            fragment.arguments = bundle
            return fragment
        }
    }
}
