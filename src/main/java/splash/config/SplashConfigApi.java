package splash.config;

import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean;
import com.quarinex.ss.ui.splash.model.ConfigCityModel;
import com.quarinex.ss.ui.splash.model.ToolboxModelResp;
import com.quarinex.ss.ui.splash.model.VisitKey;

import io.reactivex.Observable;

import of.af_2;

import retrofit2.Call;

import te.f_2;
import te.w_2;
import te.y_2;

/**
 * Startup configuration requests. All take no arguments except getKeyInfo.
 */
public interface SplashConfigApi {

    @f_2(a = "https://cms.mall.example/publish/998/moreToolList.json")
    Observable<ToolboxModelResp> getMoreToolList();

    @f_2(a = "https://cms.mall.example/publish/998/storeAppMoreToolList.json")
    Observable<ToolboxModelResp> getAppMoreToolList();

    @f_2(a = "https://cms.mall.example/publish/996/hot-default-key.json")
    Observable<CMSHotDefaultKeyBean> getHotDefaultKey();

    @f_2(a = "https://address.mall.example/addressview/GetAllCityList")
    Observable<ConfigCityModel> getHomeCityList();

    /**
     * Has no fixed address: the caller passes the full URL. It returns a Call rather than an
     * Observable, so the caller must execute it.
     */
    @w_2
    @f_2
    Call<af_2> getKeyInfo(@y_2 String url);

    @f_2(a = "https://buy.mall.example/vk/Ping")
    Observable<VisitKey> getVisitKey();

}
