package com.example.kwmodulesearch.model

import com.quarinex.component.base.ItemPlaceHolder
import com.quarinex.component.base.RespModel
import com.quarinex.component.proguard.IProguardKeeper

/**
 * Outlet ("ao lai") products for the keyword, shown as one block among the results when there are
 * at least three.
 */
data class SearchAoLaiResModel(
    val datas: AoLaiData? = null,
    var isGrid: Boolean = false
) : RespModel(), IProguardKeeper, ItemPlaceHolder {

    /** 141 in list mode and 1410 in grid mode. */
    override fun getOrder(): Int {
        return if (isGrid) {
            1410
        } else {
            141
        }
    }
}

data class AoLaiData(val goods_list: List<AoLaiGoods>? = null) : IProguardKeeper

/** An outlet product: title, picture, price (fen) and its page. */
data class AoLaiGoods(
    val title: String? = null,
    val pic: String? = null,
    val price: Int = 0,
    val link: String? = null
) : IProguardKeeper
