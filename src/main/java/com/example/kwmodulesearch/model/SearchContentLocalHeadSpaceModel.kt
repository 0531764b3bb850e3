package com.example.kwmodulesearch.model

import com.quarinex.component.base.ItemPlaceHolder

/** The blank space above the first page of content results (order 147). */
class SearchContentLocalHeadSpaceModel : ItemPlaceHolder {
    override fun getOrder(): Int = 147
}
