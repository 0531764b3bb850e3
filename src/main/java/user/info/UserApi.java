package user.info;

import com.quarinex.applogin.model.UserRespModel;
import com.quarinex.component.base.RespModel;
import com.quarinex.ss.ui.mine.model.UserRealNameInfoModel;

import io.reactivex.Observable;

import java.util.Map;

import te.d_2;
import te.e_2;
import te.o_2;

/**
 * User-profile requests. Each builds its request from the caller's parameter map and returns an
 * Observable.
 */
public interface UserApi {


    /**
     * 获取用户信息
     */
    @e_2
    @o_2(a = "https://user.mall.example/user4app/GetUserInfo")
    Observable<UserRespModel> getUserInfo(@d_2 Map<String, String> map);

    /**
     * 修改用户基础信息
     */
    @e_2
    @o_2(a = "https://user.mall.example/user4app/ModifyBasicUserInfo")
    Observable<RespModel> modifyBasicUserInfo(@d_2 Map<String, String> map);

    /**
     * 获取绑定实名信息
     */
    @e_2
    @o_2(a = "https://user.mall.example/user4app/GetUserRealNameInfo")
    Observable<UserRealNameInfoModel> getUserRealNameInfo(@d_2 Map<String, String> map);
}
