/*
 * Declares Retrofit endpoints for a user-info form post, a QR-code lookup, a subscription check
 * and a fixed notice-rule document. Each returns Object and delivers its typed response through
 * the Continuation argument.
 */
package app.notice;

import com.quarinex.component.remind.model.KwMiniProgramSubscribeResp;
import com.quarinex.component.remind.model.KwNoticeRuleRespModel;
import com.quarinex.component.remind.model.KwQrCodeResp;
import com.quarinex.applogin.model.UserRespModel;

import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface NoticeService {

    /**
     * Params are sent as url-encoded form fields.
     */
    @FormUrlEncoded
    @POST("https://user.shop.example/user4app/GetUserInfo")
    Object getUserInfo(@FieldMap Map<String, String> params, Continuation<? super UserRespModel> mock);

    @GET("https://workchat.shop.example/workchat-business/web/c/v1/get-recom-qrcode")
    Object checkQRCode(@QueryMap Map<String, String> params, Continuation<? super KwQrCodeResp> mock);

    /**
     * Caller params are added alongside the fixed source query parameter.
     */
    @GET("https://social.shop.example/shequn-wxsubscribe/web/c/v1/subscribe/check?source=demo_mall_android")
    Object checkMiniProgramSubscribe(@QueryMap Map<String, String> params, Continuation<? super KwMiniProgramSubscribeResp> mock);

    /**
     * Takes no parameters and always fetches the same JSON document.
     */
    @GET("https://cms.shop.example/publish/998/dtc.json")
    Object fetchAppNoticeRuleModel(Continuation<? super KwNoticeRuleRespModel> mock);

}
