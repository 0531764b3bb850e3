/*
 * Suspends on the view model's aggregation fetch and returns its nullable coupon result as is.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.CouponResModel

// 单搜索聚合信息加载
suspend fun SingleAggInfoLoader(vm: MixSearchViewModel): CouponResModel? {
    return vm.fetchAggInfo()
}
