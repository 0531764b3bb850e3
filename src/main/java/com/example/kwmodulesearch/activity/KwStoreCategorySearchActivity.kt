/*
 * Runs a three-level store category screen. The view model loads the top navigation for catid and
 * picks a starting index. That item's sub-categories fill the left list, and the first one's
 * products replace the right container. A top tap marks the new selection and reloads the left
 * list, while a left tap only swaps the product fragment. shownNavId records which top item the
 * left list actually shows, so a failed load can roll the bar back to it.
 */
package com.example.kwmodulesearch.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.component.core.AppContainer
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.fragment.KwStoreProductFragment
import com.example.kwmodulesearch.model.KwStoreTopNavItemModel
import com.example.kwmodulesearch.viewmodel.StoreCategorySearchViewModel
import com.quarinex.component.base.KidBaseActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import com.example.kwmodulesearch.adapter.KwSearchStoreHotRankNavAdapter
import com.example.kwmodulesearch.adapter.KwSearchStoreLeftNavAdapter

/**
 * The online store's category page (route kwstoreappcategory; extras catid, the navigation entry, and
 * entityid, the store): the store's navigation on top, the entry's sub-categories on the left and the
 * products of the one chosen on the right; add to cart goes to the cart module.
 */
class KwStoreCategorySearchActivity : KidBaseActivity(), KwSearchStoreHotRankNavAdapter.INavTopItemClick {

    /**
     * Created lazily, so the ViewModelProvider is first asked in onCreate, when the activity
     * already exists.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(StoreCategorySearchViewModel::class.java) }
    private val topAdapter = KwSearchStoreHotRankNavAdapter(this)
    private var leftAdapter: KwSearchStoreLeftNavAdapter? = null
    private var topItems: List<KwStoreTopNavItemModel>? = null
    private var entityId: String? = null
    private var shownNavId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_category_search)
        entityId = intent.extras?.getString("entityid")
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.rc_sub_title).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = topAdapter
        }
        findViewById<RecyclerView>(R.id.rc_category).apply {
            layoutManager = LinearLayoutManager(context)
            leftAdapter = KwSearchStoreLeftNavAdapter { position, sub ->
                leftAdapter?.setItemSelColor(position)
                // The nav id comes from whichever top item is marked selected, not from
                // shownNavId.
                showProducts(topItems?.firstOrNull { it.isSelect }?.navid, sub?.id)
            }
            adapter = leftAdapter
        }
        viewModel.loadTopNav(false, intent.extras?.getString("catid"), { position, items ->
            topItems = items
            topAdapter.setItems(items)
            // position is the index the view model chose. An index out of range loads with a null
            // nav id.
            loadSubCategories(items?.getOrNull(position)?.navid)
        }, null)
    }

    override fun onTopItemClick(position: Int, topModel: KwStoreTopNavItemModel?) {
        // Selection is marked before the load so the bar updates at once. If the load fails, the
        // exception handler rolls it back.
        topItems?.forEachIndexed { i, item -> item.isSelect = i == position }
        topAdapter.setItems(topItems)
        loadSubCategories(topModel?.navid)
    }

    private fun loadSubCategories(navId: String?) {
        lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
            topItems?.forEach { it.isSelect = it.navid == shownNavId }
            topAdapter.setItems(topItems)
            if (!e.message.isNullOrEmpty()) AppContainer.getInstance().toast?.show(this, e.message)
        }) {
            val subs = viewModel.fetchSubCategories(navId)
            // shownNavId changes only after a successful fetch, and the rollback above relies on
            // this.
            shownNavId = navId
            // The highlight resets to the first row to match the products shown for subs[0]. An
            // empty list leaves the old product fragment in place.
            leftAdapter?.setItemSelColor(0)
            leftAdapter?.setItems(subs)
            if (!subs.isNullOrEmpty()) showProducts(navId, subs[0].id)
        }
    }

    private fun showProducts(navId: String?, subId: String?) {
        val fragment = KwStoreProductFragment.newInstance(entityId, navId, subId)
        fragment.onAddToCart = { skuId, view ->
            AppContainer.getInstance().moduleCart?.addToCart(this, view, skuId ?: "", entityId ?: "", null, {},
                { message -> if (!message.isNullOrEmpty()) AppContainer.getInstance().toast?.show(this, message) }, {})
        }
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss()
    }
}
