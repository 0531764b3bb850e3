/*
 * Makes the same hot word fetch call as the mixed loader, with the fixed argument 1.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.HotwordModel

// 单搜索热搜词加载
suspend fun SingleHotWordLoader(vm: MixSearchViewModel): HotwordModel? {
    return vm.fetchHotWordInfo(1)
}
