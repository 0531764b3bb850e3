package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.StoreTopInfo
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that loads the store top info through the view model; the result may be null. */
class TopInfoLoader(private val viewModel: MixSearchViewModel) {

    /**
     * Requires this loader and a CoroutineScope in scope; scope stays unused.
     */
    suspend operator fun CoroutineScope.invoke(): StoreTopInfo? = viewModel.fetchTopInfo()
}
