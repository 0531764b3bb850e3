/*
 * Puts a KwSearchFragment into the fl_category container of the shared category layout the first
 * time the page is created.
 */
package com.example.kwmodulesearch.activity

import android.os.Bundle
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.fragment.KwSearchFragment
import com.quarinex.component.base.KidBaseActivity

/**
 * The category page (route category): the category, brand and age tabs of KwSearchFragment.
 */
class SearchCategoryActivity : KidBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_category)
        // This is skipped when state is restored, because the fragment manager brings back the
        // fragment that was already added.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_category, KwSearchFragment.getInstance())
                .commit()
        }
    }
}
