package com.example.kwmodulesearch.model

import com.quarinex.component.proguard.IProguardKeeper

/**
 * A hot topic of the hot list: its words and heat. The result page gets it back as
 * "search_hot_search_info" (JSON) to show the topic and heat above the products.
 */
class RowObject(
    val topic: String? = null,
    val heat: Int = 0,
    /** Its place on the hot list (1 first). */
    val sort: Int? = null,
    val topicDes: String? = null
) : IProguardKeeper

/** The answer of the hot-list call. */
class HotTopicModel(val content: Content? = null) : IProguardKeeper {
    class Content(val rows: List<RowObject>? = null) : IProguardKeeper
}
