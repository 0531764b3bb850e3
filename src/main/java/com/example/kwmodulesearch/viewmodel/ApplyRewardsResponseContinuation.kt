/*
 * Holds a brand scene popup model. When invoked, it asks the view model to apply the rewards
 * coupon for that popup and returns the nullable coupon result.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.SearchBrandSceneCouponModel
import com.example.kwmodulesearch.model.SearchBrandScenePopupModel

class ApplyRewardsResponseContinuation(
    private val viewModel: MixSearchViewModel,
    private val model: SearchBrandScenePopupModel
) {
    suspend fun invoke(): SearchBrandSceneCouponModel? = viewModel.applyRewardsCoupon(model)
}
