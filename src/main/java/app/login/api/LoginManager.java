/*
 * Wraps the AccountApi endpoints obtained from ApiClient.create, creating a fresh instance on
 * every call and holding no state of its own. The callback-style methods pass the resulting
 * Observable to KwNetUtils.subscribeWithCallback, which subscribes it and reports to the given
 * callback. submitObservable, getStaffInfo and submitClue instead return the Observable, so
 * nothing is sent until the caller subscribes. getStaffInfo and submitClue read the current user
 * from AppContainer's AuthAccount at the moment they are called, not when the request later runs.
 */
package app.login.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.applogin.model.BabyRespModel;
import com.quarinex.applogin.model.BabyRuleRespModel;
import com.quarinex.applogin.model.StaffInfoResp;
import com.quarinex.component.base.RespModel;
import com.quarinex.component.function.net.ApiClient;
import com.quarinex.component.function.net.RequestProcessor;
import com.quarinex.component.util.KwNetUtils;

import app.component.core.AppContainer;
import app.component.core.AuthAccount;

import app.login.util.ByteEncoder;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class LoginManager {

    public void requestRaw(Map<String, String> map, RequestProcessor.Callback<ResponseBody> callback) {
        KwNetUtils.subscribeWithCallback(ApiClient.create(AccountApi.class).requestRaw(map), callback);
    }

    public void submit(Map<String, String> map, RequestProcessor.Callback<RespModel> callback) {
        KwNetUtils.subscribeWithCallback(ApiClient.create(AccountApi.class).submit(map), callback);
    }

    /**
     * Builds the form map with uid, skey, a fixed source of "1" and item; updateItem sends exactly
     * the same fields and differs only in the endpoint it calls.
     */
    public void saveItem(String uid, String skey, String item, RequestProcessor.Callback<RespModel> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("skey", skey);
        map.put("source", "1");
        map.put("item", item);
        KwNetUtils.subscribeWithCallback(ApiClient.create(AccountApi.class).saveItem(map), callback);
    }

    public void updateItem(String uid, String skey, String item, RequestProcessor.Callback<RespModel> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("skey", skey);
        map.put("source", "1");
        map.put("item", item);
        KwNetUtils.subscribeWithCallback(ApiClient.create(AccountApi.class).updateItem(map), callback);
    }

    public void addBaby(Map<String, String> map, RequestProcessor.Callback<BabyRespModel> callback) {
        KwNetUtils.subscribeWithCallback(ApiClient.create(AccountApi.class).addBaby(map), callback);
    }

    public void modifyBaby(Map<String, String> map, RequestProcessor.Callback<BabyRespModel> callback) {
        KwNetUtils.subscribeWithCallback(ApiClient.create(AccountApi.class).modifyBaby(map), callback);
    }

    /**
     * 获取宝宝规则
     *
     * @param callback
     */
    public void getBabyRule(RequestProcessor.Callback<BabyRuleRespModel> callback) {
        KwNetUtils.subscribeWithCallback(ApiClient.create(AccountApi.class).getBabyRule(), callback);
    }

    /**
     * Issues the same request as submit, but the caller subscribes and handles errors itself
     * instead of going through a RequestProcessor callback.
     */
    public Observable<RespModel> submitObservable(Map<String, String> map) {
        return ApiClient.create(AccountApi.class).submit(map);
    }

    public Observable<StaffInfoResp> getStaffInfo(String promoter) {
        Map<String, String> map = new HashMap<>();
        AuthAccount authAccount = AppContainer.getInstance().getAuthAccount();
        // uid and skey are added only when uid is non-empty, so a user who is not logged in sends
        // just the promoter field.
        if (!TextUtils.isEmpty(authAccount.getUid())) {
            map.put("uid", authAccount.getUid());
            map.put("skey", authAccount.getSkey());
        }
        map.put("promoter", promoter);
        return ApiClient.create(AccountApi.class).getStaffInfo(map);
    }

    /**
     * 提交 clue 与 status，超时或出错时返回空的 RespModel
     */
    public Observable<RespModel> submitClue(String clue, String status) {
        // A raw Map is used so that JSON.toJSONString serializes whatever entries were put into
        // it.
        final Map map = new HashMap();
        // Any exception while encoding is swallowed and the request is still sent. For example, a
        // null status throws from getBytes after clue has been stored, so the body carries clue
        // but no status.
        try {
            map.put("clue", ByteEncoder.encode(clue.getBytes("UTF-8")));
            map.put("status", ByteEncoder.encode(status.getBytes("UTF-8")));
        } catch (Exception e) {
        }
        final String uid = AppContainer.getInstance().getAuthAccount().getUid();
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", uid);
        }
        // Posts the map as an application/json body and applies a six-second timeout.
        // onErrorReturn turns a timeout or any other error into an empty RespModel, so subscribers
        // receive a value instead of onError.
        return ApiClient.create(AccountApi.class).submitClue(RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(map))).timeout(6, TimeUnit.SECONDS).onErrorReturn(new Function<Throwable, RespModel>() {
            @Override
            public RespModel apply(Throwable th) throws Exception {
                return new RespModel();
            }
        });
    }
}
