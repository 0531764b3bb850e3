/*
 * Sends the given request body to the search API's business info endpoint through an
 * ApiClient-built service and returns the parsed serve response.
 */
package com.example.kwmodulesearch.viewmodel

import app.remote.KwSearchApi
import com.example.kwmodulesearch.model.SearchServeResModel
import com.quarinex.component.function.net.ApiClient
import okhttp3.RequestBody

class ServeDataContinuation(
    private val body: RequestBody
) {
    /**
     * Unlike the view-model wrappers, this one takes no view model, so the caller builds the whole
     * request body.
     */
    suspend fun invoke(): SearchServeResModel? =
        ApiClient.create(KwSearchApi::class.java).getBsBusinessInfo(body)
}
