package com.example.kwmodulesearch.viewmodel

import androidx.lifecycle.LifecycleOwner
import app.remote.KwSearchApi
import com.google.gson.Gson
import com.quarinex.component.function.net.ApiClient

/**
 * The sub-categories of a category-page navigation entry, fetched as text and parsed by the caller.
 */
object NavNodeRequest {

    class Result(val body: String?)

    suspend fun request(owner: LifecycleOwner, navId: String?): Result =
        Result(ApiClient.create(KwSearchApi::class.java).kwGetNavNode(mapOf("navid" to (navId ?: ""))).string())

    fun <T> parse(body: String?, cls: Class<T>): T? = body?.let { Gson().fromJson(it, cls) }
}
