/*
 * One picture of RecommendServiceImageModel, held only as its URL.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendServiceImagePictureModel : IProguardKeeper {
    var picUrl: String? = null
}
