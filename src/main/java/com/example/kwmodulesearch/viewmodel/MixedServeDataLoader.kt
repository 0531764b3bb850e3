/*
 * Suspends on the view model's serve data fetch and returns its nullable result as is.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.SearchServeResModel

// 混合搜索服务数据加载
suspend fun MixedServeDataLoader(vm: MixSearchViewModel): SearchServeResModel? {
    return vm.fetchServeData()
}
