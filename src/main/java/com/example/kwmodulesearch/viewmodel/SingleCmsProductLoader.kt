/*
 * Makes the same CMS product fetch call as the mixed loader, with the fixed argument 1.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean

// 单搜索CMS商品加载
suspend fun SingleCmsProductLoader(vm: MixSearchViewModel): CMSHotDefaultKeyBean.DataBean? {
    return vm.fetchCmsProduct(1)
}
