package share.api;

import com.quarinex.kwmoduleshare.model.rkmodel.RKProductDetailModel;
import com.quarinex.kwmoduleshare.model.rkmodel.RKStoreProductDetailModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Product lookups: one fetches a product's detail and one fetches SKU detail, each as a
 * form-encoded POST parsed into its own model.
 */
public interface ProductDetailService {
    @FormUrlEncoded
    @POST("https://products.shop.example/item/comm")
    Observable<RKProductDetailModel> fetchProductDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://products.shop.example/item/getskuinfobyskuid")
    Observable<RKStoreProductDetailModel> fetchSkuDetail(@FieldMap Map<String, String> params);

}
