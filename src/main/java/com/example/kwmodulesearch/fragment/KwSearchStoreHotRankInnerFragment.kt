/*
 * Shows one navigation entry's rankings in a left-hand list and the products of the selected
 * ranking in a child container. On view creation it fetches the rankings for navId through the
 * view model, fills the list and shows the first ranking's products. Tapping a ranking highlights
 * it and swaps in a new product fragment for that ranking. shopId and navId are set in newInstance
 * and passed into each product fragment.
 */
package com.example.kwmodulesearch.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.viewmodel.StoreCategorySearchViewModel
import com.quarinex.component.base.KidBaseFragment
import com.quarinex.component.base.exts.KwFragmentArgumentProperty
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import com.example.kwmodulesearch.adapter.KwSearchStoreLeftNavAdapter

/**
 * One tab of the store hot list: the rankings of its navigation entry on the left; the products of
 * the ranking chosen (the first at the start) on the right.
 */
class KwSearchStoreHotRankInnerFragment : KidBaseFragment() {

    private var shopId by KwFragmentArgumentProperty<String>(null)
    private var navId by KwFragmentArgumentProperty<String>(null)
    private var navAdapter: KwSearchStoreLeftNavAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.kwsearch_store_hot_rank_inner, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rankList = view.findViewById<RecyclerView>(R.id.rc_category)
        rankList.layoutManager = LinearLayoutManager(context)
        // The callback reads navAdapter, which is assigned in this same statement. This works
        // because the callback only runs on a later tap.
        navAdapter = KwSearchStoreLeftNavAdapter { position, rank ->
            navAdapter?.setItemSelColor(position)
            showProducts(rank?.id)
        }
        rankList.adapter = navAdapter
        val viewModel = ViewModelProvider(this).get(StoreCategorySearchViewModel::class.java)
        // The empty handler swallows fetch failures, which leaves the list empty. Tying the launch
        // to viewLifecycleOwner cancels the fetch when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            val ranks = viewModel.fetchSubCategories(navId)
            navAdapter?.setItems(ranks)
            // With a null or empty result, no product fragment is shown.
            if (!ranks.isNullOrEmpty()) showProducts(ranks[0].id)
        }
    }

    private fun showProducts(rankId: String?) {
        // replace drops the previous product fragment. rankId is null when the tapped rank is
        // null.
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_container, KwStoreHotRankProductFragment.newInstance(shopId, rankId))
            .commitAllowingStateLoss()
    }

    companion object {
        fun newInstance(shopId: String?, navId: String?): KwSearchStoreHotRankInnerFragment {
            val fragment = KwSearchStoreHotRankInnerFragment()
            fragment.shopId = shopId
            fragment.navId = navId
            return fragment
        }
    }
}
