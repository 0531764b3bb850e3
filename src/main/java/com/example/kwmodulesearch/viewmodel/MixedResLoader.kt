/*
 * Suspends on the view model's mixed result fetch and returns its nullable result as is.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.MixedSearchResponseBean

// 混合搜索结果加载
suspend fun MixedResLoader(vm: MixSearchViewModel): MixedSearchResponseBean? {
    return vm.fetchMixedRes()
}
