/*
 * A KwSearchBaseFragment for the store search page: getInstance stores type and title as
 * arguments, onCreateView inflates the store layout, getHotWords passes the CMS hot keys to
 * hotWordView, and showCategory answers false.
 */
package com.example.kwmodulesearch.fragment.key

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean

class KwSearchStoreFragment : KwSearchBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_store, container, false)
    }

    override fun getHotWords(cms: CMSHotDefaultKeyBean?) {
        // The block waits until the lifecycle is at least STARTED, so an earlier call sets the
        // words only once the fragment starts; a null cms or data passes null on.
        lifecycleScope.launchWhenStarted {
            hotWordView?.setHotWordView(cms?.data?.hotKey)
        }
    }

    override fun showCategory() = false

    companion object {
        fun getInstance(type: Int, title: String? = null): KwSearchStoreFragment {
            val fragment = KwSearchStoreFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            // A null title is saved as an empty string, so getInstance(1) stores "title" as "" and
            // never null.
            bundle.putString("title", title ?: "")
            fragment.arguments = bundle
            return fragment
        }
    }
}
