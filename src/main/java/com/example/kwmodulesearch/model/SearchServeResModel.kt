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
