/*
 * Shows one supermarket or channel sub-category by putting a KwSuperMarketProductFragment, built
 * from the three ids that getInstance stores, into this layout's container. The inner list's
 * onEmpty callback reveals the empty note that this fragment owns.
 */
package com.example.kwmodulesearch.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.kwmodulesearch.R
import com.quarinex.component.base.KidBaseFragment

/**
 * One sub-category page of the supermarket and channel category pages: its products, or the empty
 * note when the sub-category has none.
 */
class KwSearchSuperMarketInnerFragment : KidBaseFragment() {

    private var categoryId: String? = null
    private var subCategoryId: String? = null
    private var pageSource: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.kwsearch_supermarket_inner, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new product list is built each time the view is created. It replaces whatever
        // fl_container held, so lists never stack.
        val products = KwSuperMarketProductFragment.newInstance(categoryId, subCategoryId, pageSource)
        // The note is only ever made visible here and is never hidden again.
        products.onEmpty = { view.findViewById<View>(R.id.tv_empty).visibility = View.VISIBLE }
        childFragmentManager.beginTransaction().replace(R.id.fl_container, products).commitAllowingStateLoss()
    }

    companion object {
        /**
         * Only categoryId may be null. GetProductCoroutine returns without loading when either id
         * is null or empty.
         */
        fun getInstance(categoryId: String?, subCategoryId: String, pageSource: String): KwSearchSuperMarketInnerFragment {
            val fragment = KwSearchSuperMarketInnerFragment()
            fragment.categoryId = categoryId
            fragment.subCategoryId = subCategoryId
            fragment.pageSource = pageSource
            return fragment
        }
    }
}
