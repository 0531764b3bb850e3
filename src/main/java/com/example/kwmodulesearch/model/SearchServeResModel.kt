package com.example.kwmodulesearch.model

import com.quarinex.component.base.ItemPlaceHolder
import com.quarinex.component.base.RespModel
import com.quarinex.component.proguard.IProguardKeeper

/**
 * 服务模型
 */
data class SearchServeResModel(
    val data: SearchServeData? = null,
    var isGrid: Boolean = false
) : RespModel(), IProguardKeeper, ItemPlaceHolder {

    /**
     * 144 in list mode and 1440 in grid mode, so it stays between 143 and 149 in either mode.
     */
    override fun getOrder(): Int {
        return if (isGrid) {
            1440
        } else {
            144
        }
    }

}

/** The services found for the keyword. */
data class SearchServeData(val list: List<SearchServeSpuInfo>? = null) : IProguardKeeper

/** A service: name, picture, lowest price and subsidy (fen, as text), the sku and its business, its page. */
data class SearchServeSpuInfo(
    val spuName: String? = null,
    val cmmdtyImage: String? = null,
    val minPrice: String? = null,
    val skuDiscountAmount: String? = null,
    val skuId: String? = null,
    val businessId: String? = null,
    val link: String? = null
) : IProguardKeeper {
    /** The service's product page. */
    fun calJumpProductDetailUrl(): String? = link
}
