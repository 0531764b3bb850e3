package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendInnerServiceProduct : IProguardKeeper {
    var moduleId: String? = null
    var product: RecommendServiceProduct? = null
}
