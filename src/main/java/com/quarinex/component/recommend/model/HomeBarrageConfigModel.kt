/*
 * Settings for the home barrage: its entries, a position string, and the waterfall title, picture
 * and background picture.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class HomeBarrageConfigModel : IProguardKeeper {
    var barrage: List<HomeBarrageModel>? = null
    var position: String? = null
    var waterfallTitle: String? = null
    var waterfallPic: String? = null
    var waterfallBgPic: String? = null
}
