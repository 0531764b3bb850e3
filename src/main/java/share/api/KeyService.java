package share.api;

import com.quarinex.kwmoduleshare.model.KwKeyRespModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Single form-encoded POST that sends the caller's bind parameters and parses the reply into a key
 * response model.
 */
public interface KeyService {

    @FormUrlEncoded
    @POST("https://backend.shop.example/share/commercialInterface/getKey.do")
    Observable<KwKeyRespModel> fetchKey(@FieldMap Map<String, String> keyBindMap);
}
