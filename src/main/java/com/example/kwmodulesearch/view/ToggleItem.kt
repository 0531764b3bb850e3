package com.example.kwmodulesearch.view

/**
 * The last item of the history tags: warp true shows "more" (the list is cut to two lines), false
 * shows the item that folds the list again.
 */
class ToggleItem(val warp: Boolean)
