/*
 * A content id with its list of pictures, each held as a URL.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendServiceImageModel : IProguardKeeper {
    var contentId: String? = null
    var picList: List<RecommendServiceImagePictureModel>? = null
}
