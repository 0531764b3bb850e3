package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendHeadModel : IProguardKeeper {
    var title: String? = null
    var noRecommendTitle: String? = null
    var noRecommendSubTitle: String? = null
}
