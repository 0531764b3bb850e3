package com.example.kwmodulesearch.model

import com.quarinex.component.base.ItemPlaceHolder
import com.quarinex.component.proguard.IProguardKeeper

/**
 * 活动模型
 */
data class SearchActiveResModel(
    val content: ActiveContent?,
    var isGrid: Boolean = false
): IProguardKeeper, ItemPlaceHolder {

    /**
     * The grid value is the list value times ten (143 to 1430), matching 144/1440 and 149/1490.
     */
    override fun getOrder(): Int {
        return if (isGrid) {
            1430
        } else {
            143
        }
    }

}

/** The activities found for the keyword; the row shows the first. */
data class ActiveContent(val rows: List<ActiveRowObject>? = null) : IProguardKeeper

/** An activity: its theme, cover, store, sign-in start (epoch ms as text) and places. */
data class ActiveRowObject(
    val theme: String? = null,
    val coverPhotoUrl: String? = null,
    val storeName: String? = null,
    val signInTimeStart: String? = null,
    val limitCount: Int? = null
) : IProguardKeeper
