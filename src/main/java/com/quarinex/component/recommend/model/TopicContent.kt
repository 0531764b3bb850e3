/*
 * Holds one topic post's fields; the two getters read the first entry of videoList only.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

/**
 * One post shown under a topic.
 */
class TopicContent : IProguardKeeper {
    var id: String? = null
    var title: String? = null
    var content: String? = null
    var tag: String? = null
    var isTop: Boolean = false
    var videoList: List<RecommendCreatePostVideoModel>? = null

    /**
     * Null when videoList is null or empty; the cover getter below works the same way.
     */
    fun getFirstVideoUrl(): String? = videoList?.firstOrNull()?.videoUrl

    fun getFirstVideoCoverUrl(): String? = videoList?.firstOrNull()?.videoCover
}
