/*
 * A store card: shop and business ids, name, tag, icon, photo, a nullable count, an operation code
 * defaulting to 0, and products listed by sku id and picture.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendInnerStoreModel : IProguardKeeper {
    var moduleId: String? = null
    var shopId: String? = null
    var businessId: String? = null
    var shopName: String? = null
    var shopTag: String? = null
    var icon: String? = null
    var recommendPhoto: String? = null
    var nums: Int? = null
    var operation: Int = 0
    var skuList: List<RecommendShopProduct>? = null
    var _cntvalue: String? = null
    var _datasource: String? = null
}
