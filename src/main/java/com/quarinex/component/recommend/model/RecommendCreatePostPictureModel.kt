/*
 * One picture used when creating a post, stored only as its URL.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendCreatePostPictureModel : IProguardKeeper {
    var picUrl: String? = null
}
