package com.quarinex.component.function.abtest

import com.quarinex.component.function.ab.ABContentModelOuter
import com.quarinex.component.util.AppConstants
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The A/B flow service: the experiments asked for (abFlowRequestVos) in, the user's buckets out.
 */
interface ABApi {
    @POST(AppConstants.batchFlowUrl)
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun queryAB(@Body body: String): ABRespModel?
}

class ABRespModel(val content: ABContentModelOuter?)
