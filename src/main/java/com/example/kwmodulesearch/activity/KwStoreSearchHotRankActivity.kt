/*
 * Hosts the store hot-list fragment and passes catid and entityid as empty strings when they are
 * missing.
 */
package com.example.kwmodulesearch.activity

import android.os.Bundle
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.fragment.KwStoreSearchHotRankFragment
import com.quarinex.component.base.KidBaseActivity

/** The online store's hot list (route kwstoreapphotlist): extras catid (the navigation entry) and entityid (the store). */
class KwStoreSearchHotRankActivity : KidBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_search_hot_rank)
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val extras = intent.extras
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_hot_rank, KwStoreSearchHotRankFragment.newInstance(
                    extras?.getString("catid") ?: "", extras?.getString("entityid") ?: ""))
                .commit()
        }
    }
}
