/*
 * One comment picture, held only as its picture URL string.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendCommentPictureModel : IProguardKeeper {
    var picUrl: String? = null
}
