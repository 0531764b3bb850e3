package share.api;

import com.quarinex.kwmoduleshare.model.KwCmsWeChatResponseModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Share image calls: a GET with query parameters parsed into a model, and a form-encoded POST for
 * a poster that returns the raw body for the caller to read.
 */
public interface ShareImageService {

    @GET("https://community.shop.example/shequn-business/web/c/v1/shareimage")
    Observable<KwCmsWeChatResponseModel> fetchShareImage(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("https://media.shop.example/pic/v2/shareImage/posterImageV2")
    Observable<ResponseBody> fetchPosterImage(@FieldMap Map<String, String> map);

}
