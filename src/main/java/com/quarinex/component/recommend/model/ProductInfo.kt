/*
 * A sku id with its picture, as listed in RecommendInnerPageChannel.skuList.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class ProductInfo : IProguardKeeper {
    var skuId: String? = null
    var skuPicUrl: String? = null
}
