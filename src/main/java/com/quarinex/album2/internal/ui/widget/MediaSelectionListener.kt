package com.quarinex.album2.internal.ui.widget

/**
 * What the grid's date locator needs of the page: its height and, for each date, the position of
 * its first item, its item count and the date (seconds).
 */
interface MediaSelectionListener {
    val pageHeight: Int
    val dateIndexList: List<Triple<Int, Int, Long>>?
}
