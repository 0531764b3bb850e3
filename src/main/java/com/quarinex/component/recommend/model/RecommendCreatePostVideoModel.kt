/*
 * A video used when creating a post: its URL and cover.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendCreatePostVideoModel : IProguardKeeper {
    var videoUrl: String? = null
    var videoCover: String? = null
}
