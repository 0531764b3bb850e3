package share.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads any image by full URL given at call time.
 */
public interface RawImageService {
    @GET
    @Streaming
    Observable<ResponseBody> fetchImage(@Url String url);
}
