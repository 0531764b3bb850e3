package com.example.kwmodulesearch.view

import com.quarinex.component.proguard.IProguardKeeper

/**
 * The searched words of one page and type, oldest first, as SearchHistoryView keeps them.
 */
class HistoryWordsModel(var words: MutableList<HistoryDefaultBean>? = null) : IProguardKeeper

/** One searched word. */
class HistoryDefaultBean(var name: String? = null) : IProguardKeeper
