/*
 * Wraps user endpoints in two styles: modifyBasicInfo and loadRealNameInfo subscribe at once and
 * report through a callback, while getFaceBindInfo and getInfoEdit return the Observable for the
 * caller to subscribe and handle.
 */
package user.info;

import com.quarinex.component.base.RespModel;
import com.quarinex.component.function.net.ApiClient;
import com.quarinex.component.function.net.RequestProcessor;
import com.quarinex.component.util.KwNetUtils;
import com.quarinex.ss.ui.mine.model.FaceBindInfoModel;
import com.quarinex.ss.ui.mine.model.InfoEditResp;
import com.quarinex.ss.ui.mine.model.UserRealNameInfoModel;

import io.reactivex.Observable;

import java.util.Map;

import app.mine.api.FaceBindApi;

public class UserRepository {

    /**
     * 修改用户基础信息
     */
    public void modifyBasicInfo(Map<String, String> body, RequestProcessor.Callback<RespModel> callback) {
        // The body map is passed on unchanged and becomes the form fields of the request.
        Observable<RespModel> observable = ApiClient.create(UserApi.class).modifyBasicUserInfo(body);
        KwNetUtils.subscribeWithCallback(observable, callback);
    }

    /**
     * 获取绑定实名信息
     */
    public void loadRealNameInfo(Map<String, String> body, RequestProcessor.Callback<UserRealNameInfoModel> callback) {
        Observable<UserRealNameInfoModel> observable = ApiClient.create(UserApi.class).getUserRealNameInfo(body);
        // Nothing is returned, so the real-name info or failure reaches the caller only through
        // the callback.
        KwNetUtils.subscribeWithCallback(observable, callback);
    }


    /**
     * 人脸绑定数据
     */
    public Observable<FaceBindInfoModel> getFaceBindInfo(Map<String, String> body) {
        // Returned without subscribing, so subscribing, threading and errors are left to the
        // caller.
        return ApiClient.create(FaceBindApi.class).getFaceBind(body);
    }

    public Observable<InfoEditResp> getInfoEdit() {
        return ApiClient.create(FaceBindApi.class).getInfoEdit();
    }
}
