/*
 * A search panel for the event type that shows only the hot keys from the CMS config the base
 * class hands to getHotWords, with the category section turned on. getInstance stores type and
 * title as arguments, turning a null title into an empty string.
 */
package com.example.kwmodulesearch.fragment.key

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean
import kotlinx.coroutines.launch

class KwSearchEventFragment : KwSearchBaseFragment() {
    companion object {

        fun getInstance(type: Int, title: String? = null): KwSearchEventFragment {
            return KwSearchEventFragment().apply {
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
        return inflater.inflate(R.layout.fragment_search_event, container, false)
    }

    override fun getHotWords(cms: CMSHotDefaultKeyBean?) {
        // Launched on lifecycleScope, so the view update runs on the main thread and is dropped
        // once the fragment is destroyed.
        lifecycleScope.launch {
            hotWordView?.setHotWordView(cms?.data?.hotKey)
        }
    }

    override fun showCategory(): Boolean {
        return true
    }
}
