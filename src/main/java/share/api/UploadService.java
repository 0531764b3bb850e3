package share.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Posts any request body to a URL given at call time and returns the raw response body, leaving it
 * to the caller to parse.
 */
public interface UploadService {
    @POST
    Observable<ResponseBody> upload(@Url String url, @Body RequestBody requestBody);

}
