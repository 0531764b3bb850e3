/*
 * Declares the account calls as RxJava Observables, so nothing is sent until a subscriber
 * subscribes. Most calls post a map as form-encoded fields, getBabyRule is a parameterless GET,
 * and submitClue posts a prepared body.
 */
package app.login.api;

import app.login.util.AppConstants;

import com.quarinex.applogin.model.BabyRespModel;
import com.quarinex.applogin.model.BabyRuleRespModel;
import com.quarinex.applogin.model.StaffInfoResp;
import com.quarinex.component.base.RespModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Account endpoints that LoginManager wraps: the raw captcha image, profile items, babies, staff
 * and service clues.
 */
public interface AccountApi {

    /**
     * Returns the raw ResponseBody rather than a parsed model, so the caller reads the bytes
     * itself.
     */
    @FormUrlEncoded
    @POST(AppConstants.ApiUrls.PIC_VERIFY_CODE_URL)
    Observable<ResponseBody> requestRaw(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(AppConstants.ApiUrls.MODIFY_BASIC_INFO_URL)
    Observable<RespModel> submit(@FieldMap Map<String, String> map);

    /**
     * saveItem and updateItem post the same kind of map to two different URLs, set and modify.
     */
    @FormUrlEncoded
    @POST(AppConstants.ApiUrls.SET_ATTENTION_STORE_URL)
    Observable<RespModel> saveItem(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(AppConstants.ApiUrls.MODIFY_ATTENTION_STORE_URL)
    Observable<RespModel> updateItem(@FieldMap Map<String, String> map);

    /**
     * Both baby calls parse into BabyRespModel and differ only in URL.
     */
    @FormUrlEncoded
    @POST(AppConstants.ApiUrls.ADD_BABY_URL)
    Observable<BabyRespModel> addBaby(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(AppConstants.ApiUrls.MODIFY_BABY_INFO_URL)
    Observable<BabyRespModel> modifyBaby(@FieldMap Map<String, String> map);

    @GET(AppConstants.ApiUrls.BABY_RULE_URL)
    Observable<BabyRuleRespModel> getBabyRule();

    @FormUrlEncoded
    @POST(AppConstants.ApiUrls.STAFF_INFO_URL)
    Observable<StaffInfoResp> getStaffInfo(@FieldMap Map<String, String> map);

    /**
     * Not form-encoded, so the caller builds the RequestBody, including its media type.
     */
    @POST(AppConstants.ApiUrls.ADD_SERVICE_CLUE_URL)
    Observable<RespModel> submitClue(@Body RequestBody body);
}
