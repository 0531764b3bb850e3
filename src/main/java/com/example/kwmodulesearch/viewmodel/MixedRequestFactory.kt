package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.KWMixedSearchRequestModel

/** Supplies a fresh mixed search request on every call. */
object MixedRequestFactory : () -> KWMixedSearchRequestModel {

    override fun invoke(): KWMixedSearchRequestModel = newRequest()

    /**
     * Each call constructs a new model, never returning a cached one.
     */
    fun newRequest(): KWMixedSearchRequestModel = KWMixedSearchRequestModel()
}
