/*
 * A comment video's URL and cover image, both nullable strings.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendCommentVideoModel : IProguardKeeper {
    var videoUrl: String? = null
    var videoCover: String? = null
}
