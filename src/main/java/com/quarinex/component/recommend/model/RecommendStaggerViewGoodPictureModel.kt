/*
 * A picture URL with its width and height held as strings, not numbers.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendStaggerViewGoodPictureModel : IProguardKeeper {
    var picUrl: String? = null
    var width: String? = null
    var height: String? = null
}
