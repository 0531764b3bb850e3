/*
 * Declares Retrofit endpoints for configuration data: two tool-list documents, a default
 * search-key document, the full city list, a visit key and a raw streamed download. All but
 * getKeyInfo return RxJava Observables.
 */
package splash.config;

import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean;
import com.quarinex.ss.ui.splash.model.ConfigCityModel;
import com.quarinex.ss.ui.splash.model.ToolboxModelResp;
import com.quarinex.ss.ui.splash.model.VisitKey;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface SplashConfigApi {

    /**
     * This and getAppMoreToolList fetch different documents parsed into the same ToolboxModelResp
     * model.
     */
    @GET("https://cms.mall.example/publish/998/moreToolList.json")
    Observable<ToolboxModelResp> getMoreToolList();

    @GET("https://cms.mall.example/publish/998/storeAppMoreToolList.json")
    Observable<ToolboxModelResp> getAppMoreToolList();

    @GET("https://cms.mall.example/publish/996/hot-default-key.json")
    Observable<CMSHotDefaultKeyBean> getHotDefaultKey();

    @GET("https://address.mall.example/addressview/GetAllCityList")
    Observable<ConfigCityModel> getHomeCityList();

    @Streaming
    @GET
    Call<ResponseBody> getKeyInfo(@Url String url);

    @GET("https://buy.mall.example/vk/Ping")
    Observable<VisitKey> getVisitKey();

}
