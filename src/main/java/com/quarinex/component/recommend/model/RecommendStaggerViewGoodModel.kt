/*
 * A post-style card: title, content, link, nickname, user photo, ghhPv text, and lists of pictures
 * and videos whose sizes are strings.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendStaggerViewGoodModel : IProguardKeeper {
    var title: String? = null
    var content: String? = null
    var link: String? = null
    var nickName: String? = null
    var userPhoto: String? = null
    var ghhPv: String? = null
    var picList: List<RecommendStaggerViewGoodPictureModel>? = null
    var videoList: List<RecommendStaggerViewGoodVideoModel>? = null
    var _datasource: String? = null
}
