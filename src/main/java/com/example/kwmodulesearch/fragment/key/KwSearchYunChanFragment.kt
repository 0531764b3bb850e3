/*
 * A KwSearchBaseFragment like the store page but with its own layout: getInstance stores type and
 * title as arguments, showCategory answers true, and getHotWords passes the CMS hot keys to
 * hotWordView.
 */
package com.example.kwmodulesearch.fragment.key

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean

class KwSearchYunChanFragment : KwSearchBaseFragment() {


    companion object{
        fun getInstance(type: Int,title:String? = null) : KwSearchYunChanFragment {
            val yunChanFragment = KwSearchYunChanFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            // Null becomes "", so the "title" argument is always a string.
            bundle.putString("title",if (title == null) "" else title)
            yunChanFragment.arguments = bundle
            return yunChanFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_search_yun_chan, container, false)
    }

    override fun showCategory(): Boolean {
        return true
    }


    override fun getHotWords(cms: CMSHotDefaultKeyBean?) {
        // launchWhenCreated runs the block once the lifecycle is at least CREATED, earlier than
        // the store page's STARTED, so the hot words can be set before the fragment starts.
        lifecycleScope.launchWhenCreated {
            hotWordView?.setHotWordView(cms?.data?.hotKey)
        }
    }
}
