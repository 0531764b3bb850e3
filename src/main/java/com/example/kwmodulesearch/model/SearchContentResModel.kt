package com.example.kwmodulesearch.model

import com.quarinex.component.proguard.IProguardKeeper

/** The content search's answer: the page of content results found. */
class SearchContentResModel(val content: Content? = null) : IProguardKeeper {
    class Content(val entitys: Entitys? = null) : IProguardKeeper
    class Entitys(val rows: List<RowInfo>? = null) : IProguardKeeper
}
