package share.api;

import com.quarinex.kwmoduleshare.model.KwEchoResponseModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * One form-encoded POST whose parameter map the caller builds, with the reply parsed into an echo
 * response model.
 */
public interface EchoService {

    @FormUrlEncoded
    @POST("https://codes.shop.example/service/coded-string")
    Observable<KwEchoResponseModel> fetchEchoCode(@FieldMap Map<String, String> echoParams);
}
