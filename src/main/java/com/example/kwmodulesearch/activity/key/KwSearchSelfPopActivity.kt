package com.example.kwmodulesearch.activity.key

import android.os.Bundle
import velletro.adapter.SearchType

/**
 * The keyword page of one shop (route kwstorekeysearch: type 21, popid or selfshopid): products
 * only, and the results stay in that shop.
 */
class KwSearchSelfPopActivity : KwSearchMixActivity() {

    override fun searchTypes(): List<SearchType> = PRODUCT_TAB

    override fun putResultExtras(bundle: Bundle) {
        intent.extras?.getString("popid")?.let { bundle.putString("popid", it) }
        intent.extras?.getString("selfshopid")?.let { bundle.putString("selfshopid", it) }
    }
}
