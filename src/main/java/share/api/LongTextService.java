package share.api;

import com.quarinex.kwmoduleshare.model.KwLongTextRespModel;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The long-text share's products (title, recommendation, price, purchase link) for the sku ids.
 */
public interface LongTextService {
    @FormUrlEncoded
    @POST("https://products.shop.example/item/longtext")
    Observable<KwLongTextRespModel> fetchLongText(@FieldMap Map<String, String> params);
}
