package com.example.kwmodulesearch.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.component.core.AppContainer
import app.remote.KwSearchApi
import app.search.track.SearchUtils
import app.track.AddressService
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.fragment.KwPostalCollectionFragment
import com.example.kwmodulesearch.model.SearchResponseBean
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.function.net.ApiClient
import com.quarinex.component.util.KwCommonUtils
import com.quarinex.component.util.StringUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The add-on items page (route postalcollection; extras pricediff, the amount in fen still missing for free
 * shipping, and skucooperatorid, the seller): the items that fill the gap under the price tabs the list brings, and
 * the cart's postal bundle (its note and total) at the bottom, refreshed after each add to cart.
 */
class KwPostalCollectionActivity : KidBaseActivity() {

    private var fragment: KwPostalCollectionFragment? = null
    private var skuCooperatorId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_postal_collection)
        skuCooperatorId = intent.extras?.getString("skucooperatorid")
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_go_cart).setOnClickListener {
            AppContainer.getInstance().router.kwOpenRouter(this, "kwcart", Bundle().apply { putInt("type", 1) })
        }
        val postal = KwPostalCollectionFragment.getInstance(intent.extras?.getString("pricediff")?.toIntOrNull() ?: 0, skuCooperatorId)
        fragment = postal
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, postal).commit()
        getPromotion()
    }

    /** Shows the price tabs once; choosing one reloads the list for it. */
    fun setTab(priceTabs: List<SearchResponseBean.PriceTab>?) {
        val bar = findViewById<LinearLayout>(R.id.ll_tabs)
        if (bar.childCount > 0 || priceTabs.isNullOrEmpty()) return
        priceTabs.forEach { tab ->
            val view = layoutInflater.inflate(R.layout.kwsearch_store_hot_rank_nav_item, bar, false) as TextView
            view.text = tab.desc
            view.isSelected = tab.isSelect
            view.setOnClickListener {
                for (i in 0 until bar.childCount) bar.getChildAt(i).isSelected = bar.getChildAt(i) == view
                fragment?.tatSelect(tab.id ?: "")
            }
            bar.addView(view)
        }
    }

    /** The cart's postal bundle: its note and total at the bottom; the list asks for what fills the new gap. */
    fun getPromotion() {
        val params = hashMapOf(
            "uid" to KwCommonUtils.kwConvertNull(SearchUtils.getUid()),
            "skey" to KwCommonUtils.kwConvertNull(SearchUtils.getSkey()),
            "visitkey" to (ServiceLocator.get(AddressService::class.java).visitkey ?: ""),
            "popid" to (skuCooperatorId ?: "")
        )
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            val data = ApiClient.create(KwSearchApi::class.java).kwGetPostalCartInfo(params)?.data ?: return@launch
            findViewById<TextView>(R.id.tv_promotion_desc).text = data.desc
            findViewById<TextView>(R.id.tv_total_price).text = getString(R.string.search_total_price, StringUtil.formatPrice(data.totalPrice))
            fragment?.setPriceDiff(data.distancePrice)
        }
    }
}
