/*
 * Declares Retrofit endpoints for the material features, each returning an RxJava Observable and
 * taking its full target address through @Url, so callers pass the endpoint string at call time.
 */
package app.api;

import com.quarinex.materiallibrary.MaterialListBody;
import com.quarinex.materiallibrary.model.ConvertUrlModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MaterialApi {

    @POST
    Observable<String> postMaterialList(@Url String url, @Body MaterialListBody body);

    /**
     * The address to shorten goes as the single form field url, with a fixed cookie header on
     * every call.
     */
    @FormUrlEncoded
    @Headers("Cookie:t=mmzshare")
    @POST
    Observable<ConvertUrlModel> convertShortUrl(@Url String url, @Field("url") String url2);

    @FormUrlEncoded
    @POST
    Observable<String> postMaterialQuery(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Returns the raw ResponseBody, so the caller parses it.
     */
    @POST
    Observable<ResponseBody> postShareMaterial(@Url String url, @Body RequestBody body);

}
