package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

/** One of the user's own posts: its review status, texts, topic, pictures and counts. */
class RecommendUpdatePostModel : IProguardKeeper {
    var id: String? = null
    // 0 in review, 1 shown, 2 refused, 3 reported, 4 taken down
    var status: String? = null
    var createTime: String? = null
    var topicId: String? = null
    var topicName: String? = null
    var titleInfo: String? = null
    var contentInfo: String? = null
    var mediaList: List<String> = emptyList()
    var commentNum: String? = null
    var likeNum: String? = null
    var likeStatus: String? = null
    var isPost: Boolean = false
    // with isPost: 3 a question
    var type: String? = null
    var isVideo: Boolean = false
    var isReport: Boolean = false
    var report_id: String? = null
    var sourceModuleId: String? = null
}
