package com.quarinex.component.viewmodel.instantpop

import com.quarinex.component.base.RespModel
import com.quarinex.component.viewmodel.instantpop.model.KwTurntableInfoModel
import com.quarinex.component.viewmodel.instantpop.model.KwTurntableResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The lucky wheel's service: the wheel for a campaign, a spin, and the points a points spin costs; and the instant
 * pop-ups: the query for a scene, the reports of shown and clicked pop-ups, and receiving their coupons.
 */
interface InstantPopApi {
    @FormUrlEncoded
    @POST("https://activity.shop.example/turntable/info")
    suspend fun getTurntableInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): KwTurntableInfoModel

    @FormUrlEncoded
    @POST("https://activity.shop.example/turntable/lottery")
    suspend fun doTurntable(@FieldMap params: Map<String, String>): KwTurntableResult

    @FormUrlEncoded
    @POST("https://activity.shop.example/turntable/score")
    suspend fun doScoreTurntable(@FieldMap params: Map<String, String>): KwTurntableResult

    @FormUrlEncoded
    @POST("https://activity.shop.example/instant/query")
    suspend fun queryInstantPop(@FieldMap params: Map<String, String>): HomeInstantRespModel

    @FormUrlEncoded
    @POST("https://activity.shop.example/instant/report")
    suspend fun postInstantData(@FieldMap params: Map<String, String>): RespModel

    @FormUrlEncoded
    @POST("https://activity.shop.example/instant/click")
    suspend fun clickPopInfo(@FieldMap params: Map<String, String>): RespModel

    @FormUrlEncoded
    @POST("https://activity.shop.example/coupon/receive")
    suspend fun receiveCoupon(@FieldMap params: Map<String, String>): CouponReceiveModel
}
