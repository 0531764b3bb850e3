/*
 * Wraps the view model's aoLai call so that a coroutine can await its nullable result later.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.SearchAoLaiResModel

class AoLaiContinuation(
    private val viewModel: MixSearchViewModel
) {
    suspend fun invoke(): SearchAoLaiResModel? = viewModel.aoLai()
}
