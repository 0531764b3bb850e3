package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class KInnerAdvert : IProguardKeeper {
    var adType: String? = null
    var goodInfo: RecommendModel? = null
    var activityInfo: KInnerAdvertActivity? = null
    var couponInfoList: List<KInnerAdvertCoupon>? = null
    var _cntvalue: String? = null
    var _datasource: String? = null

    /** adType "1" is a product advert, "2" an activity picture, "3" an activity video. */
    fun isTypeProduct(): Boolean = adType == "1"
}
