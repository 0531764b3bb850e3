/*
 * One trial report picture, held only as its URL string.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendTrialReportPictureModel : IProguardKeeper {
    var picUrl: String? = null
}
