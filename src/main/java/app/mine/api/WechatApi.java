/*
 * Retrofit declarations for account endpoints: reading, adding and deleting a WeChat binding,
 * logging out, and loading the settings configuration. Each POST is form-encoded, so every map
 * entry becomes one form field, while the settings GET takes no parameters.
 */
package app.mine.api;

import com.quarinex.component.base.RespModel;
import com.quarinex.ss.ui.mine.model.BindWxRespModel;
import com.quarinex.ss.ui.mine.model.KwConfirmUserResponseModel;
import com.quarinex.ss.ui.mine.model.SettingRespModel;
import com.quarinex.ss.ui.mine.model.UnBindWxRespModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface WechatApi {
    @FormUrlEncoded
    @POST("https://user.shopapp.example/user4wechat/GetWechatInfo")
    Observable<KwConfirmUserResponseModel> getWechatInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("https://user.shopapp.example/user4wechat/AddWechatBind")
    Observable<BindWxRespModel> addWechatBind(@FieldMap Map<String, String> map);

    /**
     * Unlike the two binding calls above, deletion uses the user4app path, the same path as
     * logout.
     */
    @FormUrlEncoded
    @POST("https://user.shopapp.example/user4app/DelWechatBind")
    Observable<UnBindWxRespModel> delWechatBind(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("https://user.shopapp.example/user4app/Logout")
    Observable<RespModel> logout(@FieldMap Map<String, String> map);

    @GET("https://cms.shopapp.example/publish/998/mmzsetting.json")
    Observable<SettingRespModel> getSettingItems();
}
