/*
 * Defers the view model's aggregate info fetch into a suspending call that yields a nullable
 * coupon response.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.CouponResModel

class AggInfoContinuation(
    private val viewModel: MixSearchViewModel
) {
    suspend fun invoke(): CouponResModel? = viewModel.fetchAggInfo()
}
