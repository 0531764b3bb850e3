/*
 * Declares the Retrofit service for the login flow: verification codes, captcha checks, the login
 * and registration calls, user and role lookups, and profile and invite updates. Each method gives
 * the caller an RxJava Observable, and the HTTP request runs when the caller subscribes. Most
 * calls POST a map built by the caller as form-encoded fields, so the field names and values are
 * chosen by the caller, not here. Most URLs come from app.login.util.AppConstants.ApiUrls, a few
 * calls write full URLs inline, and one reads a constants class from another module.
 */
package app.login.api;

import app.login.util.AppConstants;

import com.quarinex.applogin.model.CodeRespModel;
import com.quarinex.applogin.model.LoginConsultantInfoModelResp;
import com.quarinex.applogin.model.LoginGroupChatModelResp;
import com.quarinex.applogin.model.LoginRespModel;
import com.quarinex.applogin.model.LoginSuccessBannerModelResp;
import com.quarinex.applogin.model.NeedPicRespModel;
import com.quarinex.applogin.model.OpenRoleRespModelV3;
import com.quarinex.applogin.model.RmdStaffRespModel;
import com.quarinex.applogin.model.UserOpenRoleInfo;
import com.quarinex.applogin.model.UserRespConfirmModel;
import com.quarinex.applogin.model.UserRespModel;
import com.quarinex.component.base.RespModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Login-flow endpoints. Most URLs come from AppConstants.ApiUrls, but two calls below write theirs
 * inline, so a host change means editing both places.
 */
public interface LoginApi {
    /**
     * uid goes in the query string here, not in a form body like the other calls.
     */
    @GET(value = AppConstants.ApiUrls.SPECIAL_CONTACTERS_URL)
    Observable<LoginConsultantInfoModelResp> getSpecialContacters(@Query(value = "uid") String uid);

    /**
     * Each map entry becomes one form field. Retrofit rejects a null map, key or value, so callers
     * leave absent fields out rather than putting null.
     */
    @FormUrlEncoded
    @POST(value = AppConstants.ApiUrls.JOIN_GROUP_URL)
    Observable<LoginGroupChatModelResp> joinGroupChat(@FieldMap Map<String, String> map);

    /**
     * The response is parsed into UserRespModel, and the request carries only what the caller puts
     * in params, with no fields added here.
     */
    @FormUrlEncoded
    @POST(value = AppConstants.ApiUrls.GET_USER_INFO_URL)
    Observable<UserRespModel> getUserInfo(@FieldMap Map<String, String> params);

    /**
     * Looks up the role through a form POST and returns UserOpenRoleInfo. getUserOpenRoleV3 is a
     * separate GET that returns a different type, OpenRoleRespModelV3.
     */
    @FormUrlEncoded
    @POST(value = AppConstants.ApiUrls.GET_USER_OPEN_ROLE_URL)
    Observable<UserOpenRoleInfo> getUserOpenRoleInfo(@FieldMap Map<String, String> params);

    /**
     * Returns CodeRespModel, not LoginRespModel, so sending a code and logging in with it through
     * loginByVerifyCode are separate requests.
     */
    @FormUrlEncoded
    @POST(value = AppConstants.ApiUrls.SEND_VERIFY_CODE_URL)
    Observable<CodeRespModel> sendVerifyCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(value = AppConstants.ApiUrls.LOGIN_BY_VERIFY_CODE_URL)
    Observable<LoginRespModel> loginByVerifyCode(@FieldMap Map<String, String> params);

    /**
     * Returns the same LoginRespModel as the other login calls, so one response handler can serve
     * all of them.
     */
    @FormUrlEncoded
    @POST(value = AppConstants.ApiUrls.ONE_LOGIN_URL)
    Observable<LoginRespModel> oneLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(value = AppConstants.ApiUrls.LOGIN_BY_BIND_INFO_URL)
    Observable<LoginRespModel> loginByBindInfo(@FieldMap Map<String, String> params);

    /**
     * Takes no parameters; reads a published JSON file.
     */
    @GET(value = AppConstants.ApiUrls.NEW_CUSTOMER_URL)
    Observable<LoginSuccessBannerModelResp> getNewCustomer();

    /**
     * source=app is fixed in the URL, and the call takes no user parameters.
     */
    @GET(value = "https://social.shopsvc.example/shequn-socialrecruit/web/c/v1/is-shopkeeper?source=app")
    Observable<OpenRoleRespModelV3> getUserOpenRoleV3();

    /**
     * WeChat login and WeChat registration use separate endpoints, but both return LoginRespModel.
     */
    @FormUrlEncoded
    @POST(value = AppConstants.ApiUrls.WECHAT_LOGIN_URL)
    Observable<LoginRespModel> wechatLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(value = AppConstants.ApiUrls.WECHAT_REGISTER_URL)
    Observable<LoginRespModel> wechatRegister(@FieldMap Map<String, String> params);

    /**
     * Returns only the base RespModel, with no typed payload.
     */
    @FormUrlEncoded
    @POST(value = AppConstants.ApiUrls.MODIFY_BASIC_INFO_URL)
    Observable<RespModel> modifyBasicUserInfo(@FieldMap Map<String, String> params);


    /**
     * Returns the same LoginRespModel as the login calls, so the same handler can read its result.
     */
    @FormUrlEncoded
    @POST(value = AppConstants.ApiUrls.FORGET_PASSWD_URL)
    Observable<LoginRespModel> forgetPassword(@FieldMap Map<String, String> params);

    /**
     * Answers with NeedPicRespModel. The image itself is fetched separately through getPicCode.
     */
    @FormUrlEncoded
    @POST(value = AppConstants.ApiUrls.NEED_PIC_VERIFY_URL)
    Observable<NeedPicRespModel> isNeedShowPictureVerifyCode(@FieldMap Map<String, String> params);

    /**
     * The URL is written with the fully qualified com.quarinex.ss.util.AppConstants because the
     * simple name here means app.login.util.AppConstants, which has no such constant. The raw
     * ResponseBody comes back unparsed, so the caller reads it and closes it.
     */
    @FormUrlEncoded
    @POST(value = com.quarinex.ss.util.AppConstants.ApiUrls.PREGNANT_AUTH_STATUS_URL)
    Observable<ResponseBody> getAuthStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(value = AppConstants.ApiUrls.CONFIRM_USER_URL)
    Observable<UserRespConfirmModel> confirmUser(@FieldMap Map<String, String> params);

    /**
     * 获取推荐顾问
     */
    @FormUrlEncoded
    @POST(value = "https://svc-aggregation.shopsvc.example/svc-aggregation/staff/RmdStaff.do")
    Observable<RmdStaffRespModel> getRecommendStaff(@FieldMap Map<String, String> params);

    /**
     * Inline URL, not taken from AppConstants.ApiUrls.
     */
    @FormUrlEncoded
    @POST(value = "https://user.shopsvc.example/user/UpdateUserBelongTo")
    Observable<RespModel> updateUserBelongTo(@FieldMap Map<String, String> params);

    /**
     * Another LoginRespModel call. At the interface level it differs from the verify-code and
     * bind-info logins only in its endpoint.
     */
    @FormUrlEncoded
    @POST(value = AppConstants.ApiUrls.LOGIN_BY_PASSWORD_URL)
    Observable<LoginRespModel> loginByPassword(@FieldMap Map<String, String> params);

    /**
     * Posts to SUBMIT_INVITE_INFO_URL even though the method is named bindInviteCode.
     */
    @FormUrlEncoded
    @POST(value = AppConstants.ApiUrls.SUBMIT_INVITE_INFO_URL)
    Observable<RespModel> bindInviteCode(@FieldMap Map<String, String> params);

    /**
     * Like bindInviteCode, returns only the base RespModel.
     */
    @FormUrlEncoded
    @POST(value = AppConstants.ApiUrls.SUBMIT_PROMOTE_URL)
    Observable<RespModel> submitPromote(@FieldMap Map<String, String> params);

    /**
     * The image captcha named by identity (the pvid), as raw image bytes.
     */
    @FormUrlEncoded
    @POST(value = AppConstants.ApiUrls.PIC_VERIFY_CODE_URL)
    Observable<ResponseBody> getPicCode(@FieldMap Map<String, String> params);


}
