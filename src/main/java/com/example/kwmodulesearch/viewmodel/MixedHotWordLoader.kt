/*
 * Returns the view model's hot word fetch result, passing the fixed argument 1.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.HotwordModel

// 混合搜索热搜词加载
suspend fun MixedHotWordLoader(vm: MixSearchViewModel): HotwordModel? {
    return vm.fetchHotWordInfo(1)
}
