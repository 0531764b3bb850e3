/*
 * Hosts the supermarket fragment in the fl_category container and passes it the categoryid extra,
 * or an empty string when the extra is absent.
 */
package com.example.kwmodulesearch.activity

import android.os.Bundle
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.fragment.KwSearchSuperMarketFragment
import com.quarinex.component.base.KidBaseActivity

/** The supermarket page (route kwsupermarket; extra categoryid, the category shown first). */
class KwSuperMarketActivity : KidBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_category)
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the fragment it already holds.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_category, KwSearchSuperMarketFragment.getInstance(intent.extras?.getString("categoryid") ?: ""))
                .commit()
        }
    }
}
