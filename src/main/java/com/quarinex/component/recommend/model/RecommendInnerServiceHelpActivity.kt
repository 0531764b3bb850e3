/*
 * A store activity card: id, theme, time text, nullable count and price, cover, link, and store
 * code and name.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendInnerServiceHelpActivity : IProguardKeeper {
    var moduleId: String? = null
    var activityId: String? = null
    var activityTheme: String? = null
    var activityTimeDesc: String? = null
    var activityNum: Int? = null
    var activitySkuPrice: String? = null
    var coverPhotoUrl: String? = null
    /**
     * Defaults to -1 rather than 0, which keeps a missing distance apart from a distance of 0.
     */
    var distanceNum: Int = -1
    var linkUrl: String? = null
    var storeCode: String? = null
    var storeName: String? = null
    var _datasource: String? = null
}
