/*
 * Suspends on the view model's brand shop fetch and returns its nullable result as is.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.SearchStoreBrandShopModel

// 混合搜索品牌店铺加载
suspend fun MixedBrandShopLoader(vm: MixSearchViewModel): SearchStoreBrandShopModel? {
    return vm.fetchBrandShopInfo()
}
