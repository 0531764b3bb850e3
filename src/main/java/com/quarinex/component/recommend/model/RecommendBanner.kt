/*
 * Holds the bottom banner slides as a nullable list of StoreIndexSlideModel.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendBanner : IProguardKeeper {
    var bannerBottom: List<StoreIndexSlideModel>? = null
}
