package share.api;

import com.quarinex.kwmoduleshare.model.KwModifyLinkModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Converts a link through a form-encoded POST parsed into a link model.
 */
public interface ShortLinkService {


    /**
     * A fixed cookie header is sent with every conversion request.
     */
    @FormUrlEncoded
    @Headers({"Cookie:t=mmzshare"})
    @POST("https://links.shop.example/api/v1/convert")
    Observable<KwModifyLinkModel> convertShortLink(@FieldMap Map<String, String> map);
}
