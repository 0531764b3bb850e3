/*
 * Retrofit declarations for two cart-adding calls: each posts the caller's map as form fields and
 * emits the parsed RespModel through an RxJava Observable, differing only in endpoint path.
 */
package app.remote;

import com.quarinex.component.base.RespModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CartApi {

    /**
     * Keys and values in the map are form-encoded as given, so callers must supply every field the
     * endpoint expects.
     */
    @FormUrlEncoded
    @POST("https://cart.mall.example/modify/AddProductOnLine")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Observable<RespModel> addProductOnLine(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://cart.mall.example/modify/AddProductOffLine")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Observable<RespModel> addProductOffLine(@FieldMap Map<String, String> params);

}
