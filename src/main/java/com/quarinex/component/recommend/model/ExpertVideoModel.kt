/*
 * Describes one video: id, title, cover, address, float width and height (0 when unset), a
 * nickname and photo, and its list of products.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class ExpertVideoModel : IProguardKeeper {
    var videoId: String? = null
    var videoTitle: String? = null
    var videoCover: String? = null
    var videoAddress: String? = null
    var width: Float = 0f
    var height: Float = 0f
    var proNickname: String? = null
    var proPhoto: String? = null
    var skuList: List<ExpertVideoProduct>? = null
}
