/*
 * Suspends on the view model's top info fetch and returns its nullable result as is.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.StoreTopInfo

// 混合搜索顶部信息加载
suspend fun MixedTopInfoLoader(vm: MixSearchViewModel): StoreTopInfo? {
    return vm.fetchTopInfo()
}
