/*
 * Returns the view model's CMS product fetch result, passing the fixed argument 1.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean

// 混合搜索CMS商品加载
suspend fun MixedCmsProductLoader(vm: MixSearchViewModel): CMSHotDefaultKeyBean.DataBean? {
    return vm.fetchCmsProduct(1)
}
