package com.example.kwmodulesearch.model

import com.quarinex.component.proguard.IProguardKeeper

/** The add-on items request (wd): the device, the seller, the amount still missing (fen), the address, the price tab and the page. */
class SearchCartRequestBean : IProguardKeeper {
    var uniqId: String? = null
    var selfShopId: String? = null
    var skuCooperatorId: String? = null
    var priceDiff: Int = 0
    var address: String? = null
    var priceTab: String? = null
    var start: Int = 0
    var rows: Int = 0
}
