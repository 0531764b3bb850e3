/*
 * Declares Retrofit endpoints for user account data; each is a form-encoded POST sending the
 * caller's map as form fields and returning an RxJava Observable of the parsed reply.
 */
package user.info;

import com.quarinex.applogin.model.UserRespModel;
import com.quarinex.component.base.RespModel;
import com.quarinex.ss.ui.mine.model.UserRealNameInfoModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * modifyBasicUserInfo is parsed into the generic RespModel, while the two queries have their own
 * models.
 */
public interface UserApi {


    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("https://user.mall.example/user4app/GetUserInfo")
    Observable<UserRespModel> getUserInfo(@FieldMap Map<String, String> map);

    /**
     * 修改用户基础信息
     */
    @FormUrlEncoded
    @POST("https://user.mall.example/user4app/ModifyBasicUserInfo")
    Observable<RespModel> modifyBasicUserInfo(@FieldMap Map<String, String> map);

    /**
     * 获取绑定实名信息
     */
    @FormUrlEncoded
    @POST("https://user.mall.example/user4app/GetUserRealNameInfo")
    Observable<UserRealNameInfoModel> getUserRealNameInfo(@FieldMap Map<String, String> map);
}
