/*
 * One floor of the feed: titles, tip colours, pictures, flash products and recommended products,
 * with the type string sorted into card kinds by the getters below.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class PolymerizationItemNew : IProguardKeeper {
    var type: String? = null
    var title: String? = null
    var link: String? = null
    var background: String? = null
    var poolid: String? = null
    var flashlist: List<Flashlist>? = null
    var imageTitle: String? = null
    var hotImageTitle: String? = null
    var tips: String? = null
    var tipsTitleColor: String? = null
    var tipsStartColor: String? = null
    var tipsEndColor: String? = null
    var tipsLineColor: String? = null
    var pic1: String? = null
    var pic2: String? = null
    /**
     * Defaults to empty, so getSkuIds gives "" with no products; a null skuid leaves an empty
     * slot, e.g. "a", null, "b" joins to "a,,b".
     */
    var rmdList: List<RecommendModel> = emptyList()

    /** The floor's products' sku ids, comma-separated. */
    fun getSkuIds(): String = rmdList.joinToString(",") { it.skuid ?: "" }

    /** type: "1" one-entry, "2" two-entry, "3" promotion picture, "4" seckill, "5" group. */
    val isConfigOneNew: Boolean
        get() = type == "1"
    /**
     * Types 2 to 5 all count here, so type "4" makes both this and isSecKillNew true.
     */
    val isConfigTwoNew: Boolean
        get() = type == "2" || type == "3" || type == "4" || type == "5"
    val isChannelPromotionPic: Boolean
        get() = type == "3"
    val isSecKillNew: Boolean
        get() = type == "4"
    val isGroupNew: Boolean
        get() = type == "5"
}
