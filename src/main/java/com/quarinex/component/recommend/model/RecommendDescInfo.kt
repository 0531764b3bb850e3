package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendDescInfo : IProguardKeeper {
    var recDesc: String? = null
    var recommendType: Int = 0
    var rankId_2: String? = null
    var comments: List<RecommendComment>? = null

    fun isRecommendComment(): Boolean = !comments.isNullOrEmpty()
}
