/*
 * Bundles an optional PolymerizationItemNew list, a required picture list and an optional
 * promotion info into one value whose equality and hash depend on all three.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class StaggerPolymerizationWrapModel(var model: List<PolymerizationItemNew>?
                                     , var picList: List<HomePolymerizationPicInfo>
                                     , var promotionInfo: PolymerizationPromotionInfo?): IProguardKeeper {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StaggerPolymerizationWrapModel

        if (model != other.model) return false
        if (picList != other.picList) return false
        if (promotionInfo != other.promotionInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0; e.g. model null, picList hash 5, promotionInfo null gives
        // 31*(31*0+5)+0 = 155.
        var result = model?.hashCode() ?: 0
        result = 31 * result + picList.hashCode()
        result = 31 * result + (promotionInfo?.hashCode() ?: 0)
        return result
    }
}
