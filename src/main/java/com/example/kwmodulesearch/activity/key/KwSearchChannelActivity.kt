package com.example.kwmodulesearch.activity.key

import android.os.Bundle
import com.example.kwmodulesearch.adapter.SearchType

/**
 * The keyword page of a channel (route kwchannelproductkeysearch, channelsource): products only,
 * and the results stay in that channel.
 */
class KwSearchChannelActivity : KwSearchMixActivity() {

    override fun searchTypes(): List<SearchType> = PRODUCT_TAB

    override fun putResultExtras(bundle: Bundle) {
        intent.extras?.getString("channelsource")?.let { bundle.putString("channelsource", it) }
    }
}
