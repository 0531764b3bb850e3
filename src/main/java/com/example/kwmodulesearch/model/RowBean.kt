package com.example.kwmodulesearch.model

import com.quarinex.component.proguard.IProguardKeeper

/**
 * A shop recommended on the shop tab of the keyword page: its id, name and logo, and its link.
 */
class RowBean(
    val shopId: String? = null,
    val shopName: String? = null,
    val icon: String? = null,
    val link: String? = null
) : IProguardKeeper

/** The answer of the recommended-shop call. */
class RowBeanResponse(val content: Content? = null) : IProguardKeeper {
    class Content(val rows: List<RowBean>? = null) : IProguardKeeper
}
