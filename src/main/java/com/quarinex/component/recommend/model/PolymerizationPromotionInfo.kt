/*
 * A promotion tag with a background, both nullable strings.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class PolymerizationPromotionInfo : IProguardKeeper {
    var promotionTag: String? = null
    var bg: String? = null
}
