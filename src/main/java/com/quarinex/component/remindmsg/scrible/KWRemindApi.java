/*
 * Declares the Retrofit endpoints for listing, cancelling and creating subscriptions. Each one
 * posts form-encoded fields from a map to a URL the caller supplies, and returns an RxJava
 * Observable. Only the list call has a specific response type.
 */
package com.quarinex.component.remindmsg.scrible;

import com.quarinex.component.base.RespModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface KWRemindApi {

    @FormUrlEncoded
    @POST
    Observable<KWRemindRespModel> querySubscribeList(@Url String actionUrl, @FieldMap Map<String, String> kwRemindRequest);

    @FormUrlEncoded
    @POST
    Observable<RespModel> cancelSubscribe(@Url String actionUrl, @FieldMap Map<String, String> kwRemindRequest);

    @FormUrlEncoded
    @POST
    Observable<RespModel> subscribe(@Url String actionUrl, @FieldMap Map<String, String> kwRemindRequest);
}
