/*
 * A spu-level product: id, title, video and main picture, business and category names, price text,
 * sold count (0 when absent), tags and a height-width rate string.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendCzjProduct : IProguardKeeper {
    var moduleId: String? = null
    var spuId: String? = null
    var spuTitle: String? = null
    var spuVideoUrl: String? = null
    var mainUrl: String? = null
    var businessName: String? = null
    var categoryName: String? = null
    var price: String? = null
    var soldNum: Int = 0
    var tags: String? = null
    var heightWidthRate: String? = null
    var _datasource: String? = null
}
