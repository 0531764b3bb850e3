/*
 * A keyword tab with its own layout that shows history and hot words but no category grid. Its hot
 * words come from the CMS entry's hotKey list.
 */
package com.example.kwmodulesearch.fragment.key

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean

class KwSearchConsultantFragment : KwSearchBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_consultant, container, false)
    }

    override fun getHotWords(cms: CMSHotDefaultKeyBean?) {
        // The update waits until the fragment is started. A null cms passes a null list.
        lifecycleScope.launchWhenStarted {
            hotWordView?.setHotWordView(cms?.data?.hotKey)
        }
    }

    override fun showCategory() = false

    companion object {
        /**
         * A null title is stored as "".
         */
        fun getInstance(type: Int, title: String? = null): KwSearchConsultantFragment {
            val fragment = KwSearchConsultantFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("title", title ?: "")
            fragment.arguments = bundle
            return fragment
        }
    }
}
