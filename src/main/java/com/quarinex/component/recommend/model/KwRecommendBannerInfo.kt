/*
 * An advert type string with its list of banner activity entries.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class KwRecommendBannerInfo : IProguardKeeper {
    var adType: String? = null
    var activityInfos: List<KwRecommendBannerActivityInfo>? = null
}
