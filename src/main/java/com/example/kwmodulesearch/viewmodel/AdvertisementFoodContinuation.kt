/*
 * Defers the view model's food advertisement lookup into a suspending call that yields a nullable
 * row.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.RowInfo

class AdvertisementFoodContinuation(
    private val viewModel: MixSearchViewModel
) {
    suspend fun invoke(): RowInfo? = viewModel.foodAdvertisement()
}
