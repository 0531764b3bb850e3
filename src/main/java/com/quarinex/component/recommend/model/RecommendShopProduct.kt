/*
 * A store card product, held as a sku id and a picture URL.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendShopProduct : IProguardKeeper {
    var skuId: String? = null
    var skuPicUrl: String? = null
}
