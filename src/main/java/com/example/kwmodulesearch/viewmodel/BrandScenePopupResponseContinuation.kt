/*
 * Captures a search keyword. When invoked, it suspends while the view model loads the brand scene
 * popup for that keyword.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.SearchBrandScenePopupModel

class BrandScenePopupResponseContinuation(
    private val viewModel: MixSearchViewModel,
    private val keyword: String
) {
    suspend fun invoke(): SearchBrandScenePopupModel? = viewModel.brandScenePopup(keyword)
}
