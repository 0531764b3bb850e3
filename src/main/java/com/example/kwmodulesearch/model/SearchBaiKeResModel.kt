package com.example.kwmodulesearch.model

import com.quarinex.component.base.ItemPlaceHolder
import com.quarinex.component.base.RespModel
import com.quarinex.component.proguard.IProguardKeeper

/**
 * The encyclopedia ("bai ke") entry for the keyword: a row among the results and a bubble over
 * them. result_type 1 is a promotion (icon, text, link), other types an entry (cover, title).
 */
data class SearchBaiKeResModel(
    val data: SearchBaiKeDataModel? = null,
    var isGrid: Boolean = false
) : RespModel(), IProguardKeeper, ItemPlaceHolder {

    /** 142 in list mode and 1420 in grid mode. */
    override fun getOrder(): Int {
        return if (isGrid) {
            1420
        } else {
            142
        }
    }
}

data class SearchBaiKeDataModel(
    val result_type: Int? = null,
    val result: SearchBaiKeResultModel? = null
) : IProguardKeeper

data class SearchBaiKeResultModel(
    val id: Int? = null,
    val title_text: String? = null,
    val sub_title: String? = null,
    val sim_content: String? = null,
    val cover_path: String? = null,
    val icon: String? = null,
    val text: String? = null,
    val jump_url: String? = null
) : IProguardKeeper
