/*
 * A search panel for the pregnancy audience: besides the hot keys it shows a tools block chosen by
 * the default baby's pregnant state, and a hot-search top list. Each block is hidden when it has
 * no data. onViewCreated looks up both views, and getHotWords fills them on the main thread
 * through lifecycleScope when the base class delivers the CMS config. Arguments carry type and
 * title, and a null title is stored as an empty string.
 */
package com.example.kwmodulesearch.fragment.key

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean
import com.example.kwmodulesearch.view.SearchPregnantTopView
import com.example.kwmodulesearch.view.SearchToolsView
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.show
import com.quarinex.component.util.KwGlobalBabyCenter
import kotlinx.coroutines.launch

class KwSearchPregnantFragment : KwSearchBaseFragment() {

    private var searchToolsView: SearchToolsView? = null
    private var searchTopView: SearchPregnantTopView? = null


    companion object {

        fun getInstance(type: Int, title: String? = null): KwSearchPregnantFragment {
            return KwSearchPregnantFragment().apply {
                val bundle = Bundle()
                bundle.putInt("type", type)
                bundle.putString("title", title ?: "")
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_search_pregnant, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchToolsView = view.findViewById(R.id.search_tool_view)
        searchTopView = view.findViewById(R.id.search_top_view)
    }


    override fun getHotWords(cms: CMSHotDefaultKeyBean?) {
        lifecycleScope.launch {
            hotWordView?.setHotWordView(cms?.data?.hotKey)
            val defaultBaby = KwGlobalBabyCenter.getDefaultBaby()
            // With no default baby the state is null, so only a tool group whose state is also
            // null can match below.
            val pregnantState = defaultBaby?.getPregnantState()
            // first tool group matching the default baby's pregnant state that has entries
            val toolList =
                cms?.data?.pregnantToolList?.firstOrNull { it.state == pregnantState?.toString() && !it.config.isNullOrEmpty() }
            // A matching non-empty group is shown and bound. With no match the whole tools view is
            // hidden.
            if (toolList != null) {
                searchToolsView?.show()
                searchToolsView?.bindData(toolList.config)
            } else {
                searchToolsView?.hide()
            }

            // A null or empty hot-search list hides the top view, so no empty frame is left
            // behind.
            if (cms?.data?.hotSearchList.isNullOrEmpty()) {
                searchTopView?.hide()
            } else {
                searchTopView?.show()
                searchTopView?.setTopView(cms?.data?.hotSearchList)
            }
        }

    }

    override fun showCategory(): Boolean {
        return true
    }


}
