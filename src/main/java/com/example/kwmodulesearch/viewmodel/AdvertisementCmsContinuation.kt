/*
 * Defers a suspending request to the view model for the CMS product stored at the one index
 * captured here.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean

class AdvertisementCmsContinuation(
    private val viewModel: MixSearchViewModel,
    private val index: Int
) {
    suspend fun invoke(): CMSHotDefaultKeyBean.DataBean? = viewModel.fetchCmsProduct(index)
}
