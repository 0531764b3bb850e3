package app.mine.api;

import com.quarinex.component.base.RespModel;
import com.quarinex.ss.ui.mine.model.BindWxRespModel;
import com.quarinex.ss.ui.mine.model.KwConfirmUserResponseModel;
import com.quarinex.ss.ui.mine.model.SettingRespModel;
import com.quarinex.ss.ui.mine.model.UnBindWxRespModel;

import io.reactivex.Observable;

import java.util.Map;

import te.d_2;
import te.e_2;
import te.f_2;
import te.o_2;

/**
 * Each Map parameter carries the request fields, such as uid and skey for logout.
 */
public interface WechatApi {
    @e_2
    @o_2(a = "https://user.shopapp.example/user4wechat/GetWechatInfo")
    Observable<KwConfirmUserResponseModel> getWechatInfo(@d_2 Map<String, String> map);

    @e_2
    @o_2(a = "https://user.shopapp.example/user4wechat/AddWechatBind")
    Observable<BindWxRespModel> addWechatBind(@d_2 Map<String, String> map);

    @e_2
    @o_2(a = "https://user.shopapp.example/user4app/DelWechatBind")
    Observable<UnBindWxRespModel> delWechatBind(@d_2 Map<String, String> map);

    @e_2
    @o_2(a = "https://user.shopapp.example/user4app/Logout")
    Observable<RespModel> logout(@d_2 Map<String, String> map);

    /**
     * The settings items are fetched without parameters, unlike the map-based calls above.
     */
    @f_2(a = "https://cms.shopapp.example/publish/998/mmzsetting.json ")
    Observable<SettingRespModel> getSettingItems();
}
