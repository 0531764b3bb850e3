/*
 * Defers the view model's brand shop info fetch into a suspending call that yields a nullable
 * result.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.SearchStoreBrandShopModel

class BrandShopInfoResponseContinuation(
    private val viewModel: MixSearchViewModel
) {
    suspend fun invoke(): SearchStoreBrandShopModel? = viewModel.fetchBrandShopInfo()
}
