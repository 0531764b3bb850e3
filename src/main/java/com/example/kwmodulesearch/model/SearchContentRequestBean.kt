package com.example.kwmodulesearch.model

import com.quarinex.component.proguard.IProguardKeeper

/**
 * The content search's request (sent as JSON under "wd"): the keyword, the content types asked
 * for (resEntityType, e.g. "article"), the page's first row and its size, and the match type.
 */
class SearchContentRequestBean : IProguardKeeper {
    var keyStr: String = ""
    var resEntityType: String? = null
    var start: Int = 0
    var rows: Int = 10
    var keystrMatchType: String? = null
}
