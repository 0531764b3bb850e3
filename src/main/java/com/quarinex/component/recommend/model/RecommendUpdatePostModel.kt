package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendUpdatePostModel : IProguardKeeper {
    var contentId: String? = null
    var title: String? = null
    var content: String? = null
    var picList: List<RecommendCreatePostPictureModel>? = null
    var videoList: List<RecommendCreatePostVideoModel>? = null
}
