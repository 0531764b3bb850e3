/*
 * Holds the danmaku entries as a nullable list of TopicModel.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendDanmakuModel : IProguardKeeper {
    var list: List<TopicModel>? = null
}
