package com.example.kwmodulesearch.adapter

/**
 * One tab of the keyword page: its search type (which page SearchPagerAdapter builds) and title.
 */
class SearchType(val type: Int, val title: String?)
