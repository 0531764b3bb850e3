package com.example.kwmodulesearch.model

import com.quarinex.component.proguard.IProguardKeeper

/**
 * The answer of the associational-word calls.
 */
class AssociationalWordModel(val content: ContentModel? = null) : IProguardKeeper

/**
 * Suggested rows; hasGlobal adds the global-purchase row, searchTag may name "canEat" or
 * "encyclopedia" for the special row.
 */
class ContentModel(
    val hasGlobal: Boolean = false,
    val rows: List<RowModel>? = null,
    val searchTag: String? = null
) : IProguardKeeper

/**
 * One suggestion: its word and tags, global marks the global-purchase row, query is the text typed;
 * type 0 is a word row, 1 the "can eat" row, 2 the encyclopedia row.
 */
class RowModel(
    val tagList: List<String>? = null,
    val word: String? = null,
    val global: Boolean = false,
    var query: String? = null,
    val type: Int = 0
) : IProguardKeeper
