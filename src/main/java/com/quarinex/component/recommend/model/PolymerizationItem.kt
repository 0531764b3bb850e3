package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class PolymerizationItem : IProguardKeeper {
    var type: String? = null
    var title: String? = null
    var subTitle: String? = null
    var link: String? = null
    var pic1: String? = null
    var pic2: String? = null
    var poolid: String? = null
    var flashlist: List<Flashlist>? = null
    var rmdList: List<RecommendModel> = emptyList()

    /** type "1" is the one-entry high-group card, the rest the common-config card. */
    fun isCommonConfigOne(): Boolean = type == "1"
}
