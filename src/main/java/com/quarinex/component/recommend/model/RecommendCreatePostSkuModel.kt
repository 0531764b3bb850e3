/*
 * Sku id and store id of a product used when creating a post.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendCreatePostSkuModel : IProguardKeeper {
    var skuId: String? = null
    var storeid: String? = null
}
