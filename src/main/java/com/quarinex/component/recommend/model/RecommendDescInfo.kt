/*
 * Recommendation text with a type code and comments; the two getters below test that code.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendDescInfo : IProguardKeeper {
    var recDesc: String? = null
    var recommendType: Int = 0
    var rankId_2: String? = null
    var comments: List<RecommendComment>? = null

    // recommendType: 1 brand, 2 shop, 3 comment
    val isRecommendBrand: Boolean get() = recommendType == 1
    /**
     * The default 0 and code 2 (shop) both leave isRecommendBrand and isRecommendComment false.
     */
    val isRecommendComment: Boolean get() = recommendType == 3
}
