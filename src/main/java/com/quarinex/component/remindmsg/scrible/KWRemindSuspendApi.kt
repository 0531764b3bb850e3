/*
 * A Retrofit interface in which each call posts its map as form fields to its own absolute
 * endpoint and suspends until the body is parsed into the given model.
 */
package com.quarinex.component.remindmsg.scrible

import com.quarinex.component.base.RespModel
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The subscription calls of [KWRemindApi] as suspend functions. */
interface KWRemindSuspendApi {
    /**
     * FormUrlEncoded is required for FieldMap. Each map entry becomes one form field, so keys and
     * values must be non-null.
     */
    @FormUrlEncoded
    @POST("https://remind-api.example/unionsub-web/userSub/querySubscribeList.do")
    suspend fun querySubscribeList(@FieldMap kwRemindRequest: Map<String, String>): KWRemindRespModel?

    @FormUrlEncoded
    @POST("https://remind-api.example/unionsub-web/userSub/cancelSubscribe.do")
    suspend fun cancelSubscribe(@FieldMap kwRemindRequest: Map<String, String>): RespModel?

    @FormUrlEncoded
    @POST("https://remind-api.example/unionsub-web/userSub/subscribe.do")
    suspend fun subscribe(@FieldMap kwRemindRequest: Map<String, String>): RespModel?
}
