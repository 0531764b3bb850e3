/*
 * Fetches the full city list through SplashConfigApi and delivers the outcome to a caller-supplied
 * callback.
 */
package splash.config;

import com.quarinex.component.function.net.ApiClient;
import com.quarinex.component.function.net.RequestProcessor;
import com.quarinex.component.util.KwNetUtils;
import com.quarinex.ss.ui.splash.model.ConfigCityModel;

import io.reactivex.Observable;

public class CityListLoader {

    public void loadHomeCityList(RequestProcessor.Callback<ConfigCityModel> callback) {
         Observable<ConfigCityModel> observable = ApiClient.create(SplashConfigApi.class).getHomeCityList();
         // The method returns nothing, so the result or failure reaches the caller only through
         // the callback passed on here.
         KwNetUtils.subscribeWithCallback(observable,callback);
    }
}
