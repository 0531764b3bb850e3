/*
 * Retrofit interface for generic requests whose full URL is passed per call: a form-encoded POST
 * of fields and a GET with query parameters, both emitting the raw response body.
 */
package app.http;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface PushApiService {

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postRequest(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Observable<ResponseBody> getRequest(@Url String url, @QueryMap Map<String, String> params);
}
