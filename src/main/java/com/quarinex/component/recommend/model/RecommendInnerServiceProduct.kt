/*
 * A service product: sku id and name, min and max price texts, order count, picture, rule texts,
 * cashback flag, video, and its store's name, code and distance.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendInnerServiceProduct : IProguardKeeper {
    var moduleId: String? = null
    var skuId: String? = null
    var skuName: String? = null
    var price_min: String? = null
    var price_max: String? = null
    var orderNum: Int = 0
    var picUrl: String? = null
    var heightWidthRate: String? = null
    var ruleTypeDesc: List<String>? = null
    var cashbackFlag: Int = 0
    var spuVideoUrl: String? = null
    var storeName: String? = null
    /**
     * A value of -1 here means no distance was given.
     */
    var distanceNum: Int = -1
    var storeCode: String? = null
    var _datasource: String? = null
}
