/*
 * Thin repository that builds WechatApi calls through ApiClient and hands each Observable to
 * KwNetUtils.subscribeWithCallback, so callers get results through a RequestProcessor callback
 * instead of subscribing themselves.
 */
package app.mine.api;

import com.quarinex.component.base.RespModel;
import com.quarinex.component.function.net.ApiClient;
import com.quarinex.component.function.net.RequestProcessor;
import com.quarinex.component.util.KwNetUtils;
import com.quarinex.ss.ui.mine.model.SettingRespModel;

import java.util.Map;

public class UserRepository {

    /**
     * The map is sent unchanged as form fields; SettingPresenter fills it with uid and skey.
     */
    public void logout(Map<String, String> map, RequestProcessor.Callback<RespModel> callback){
        KwNetUtils.subscribeWithCallback(ApiClient.create(WechatApi.class).logout(map), callback);
    }

    public void loadSettingItems( RequestProcessor.Callback<SettingRespModel> callback){
        KwNetUtils.subscribeWithCallback(ApiClient.create(WechatApi.class).getSettingItems(), callback);
    }
}
