package com.example.kwmodulesearch.view

/**
 * A shortcut of the keyword page's head: its icon, name, "new" badge, and the click id and link it
 * reports when tapped.
 */
class TypeModel(
    val img: Int,
    val name: String?,
    val isNew: Boolean = false,
    val clickId: String? = null,
    val link: String? = null
)
