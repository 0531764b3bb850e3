package com.example.kwmodulesearch.activity

import android.os.Bundle
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.fragment.KwChannelCategorySearchFragment
import com.quarinex.component.base.KidBaseActivity

/**
 * The channel category page (route kwCategorySearch; extras navid, the navigation entry, mapid, its navigation,
 * and categoryid, the category shown first).
 */
class KwChannelCategorySearchActivity : KidBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_category)
        if (savedInstanceState == null) {
            val extras = intent.extras
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_category, KwChannelCategorySearchFragment.getInstance(extras?.getString("navid") ?: "",
                    extras?.getString("mapid") ?: "", extras?.getString("categoryid") ?: ""))
                .commit()
        }
    }
}
