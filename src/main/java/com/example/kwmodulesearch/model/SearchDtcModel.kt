package com.example.kwmodulesearch.model

import com.quarinex.component.base.ItemPlaceHolder
import com.quarinex.component.base.RespModel
import com.quarinex.component.proguard.IProguardKeeper

data class SearchDtcModel(
    val lineData: DtcInsertInfo? = null,
    val gridData: DtcInsertInfo? = null,
    var isGrid: Boolean = false
) : RespModel(), IProguardKeeper, ItemPlaceHolder {

    /**
     * 149 in list mode and 1490 in grid mode, so it stays after 143 and 144 in either mode.
     */
    override fun getOrder(): Int {
        return if (isGrid) {
            1490
        } else {
            149
        }
    }

}

/** A brand card put among the products: before the product at index, with its picture, title and link. */
data class DtcInsertInfo(
    val index: Int? = null,
    val title: String? = null,
    val pic: String? = null,
    val link: String? = null
) : IProguardKeeper
