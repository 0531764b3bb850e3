/*
 * A video URL and cover, with width and height held as strings, not numbers.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendStaggerViewGoodVideoModel : IProguardKeeper {
    var videoUrl: String? = null
    var videoCover: String? = null
    var width: String? = null
    var height: String? = null
}
