/*
 * Makes the same brand shop fetch call as the mixed loader and returns its nullable result.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.SearchStoreBrandShopModel

// 单搜索品牌店铺加载
suspend fun SingleBrandShopLoader(vm: MixSearchViewModel): SearchStoreBrandShopModel? {
    return vm.fetchBrandShopInfo()
}
