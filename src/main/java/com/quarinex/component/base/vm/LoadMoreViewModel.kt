package com.quarinex.component.base.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

interface LoadMoreCallback {
    fun loadMore()
}

enum class LoadState { LOADING, FINISH }

/**
 * A paged list's view model: LoadMoreScrollerListener shares its hasMore live data with it and calls loadMore near
 * the list's end; the view model sets hasMore once the page has come.
 */
abstract class LoadMoreViewModel : ViewModel(), LoadMoreCallback {
    var hasMoreLiveData = MutableLiveData<Boolean>()
}
