/*
 * Declares Retrofit endpoints for product data, each returning an RxJava Observable that emits the
 * parsed response model. The form-encoded POSTs send every entry of the caller's map as a form
 * field, so the caller builds the whole request body. getProductDetail and getOpenProductDetail
 * post to the same path and differ only in the model the response is parsed into.
 * getShareEarnMoney is a parameterless GET of a static JSON document.
 */
package product.api;

import com.quarinex.kwmoduleopenness.model.OpennessProductDetailModel;
import com.quarinex.ss.ui.product.model.KWUserOpenRoleInfo;
import com.quarinex.ss.ui.product.model.ProductDetailModel;
import com.quarinex.ss.ui.product.model.ShareEarnMoneyModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ProductApi {

    /**
     * Same path as getOpenProductDetail, so the method chosen decides only how the reply is
     * parsed, here into ProductDetailModel.
     */
    @FormUrlEncoded
    @POST("https://item.mall.example/item/comm")
    Observable<ProductDetailModel> getProductDetail(@FieldMap Map<String, String> map);

    /**
     * 分享赚商品详情：同一商品接口，带分享价、自买价、佣金与等级
     */
    @FormUrlEncoded
    @POST("https://item.mall.example/item/comm")
    Observable<OpennessProductDetailModel> getOpenProductDetail(@FieldMap Map<String, String> map);

    /**
     * 找同款--获取店铺商品详情
     */
    @FormUrlEncoded
    @POST("https://item.mall.example/item/getstoreskudetail")
    Observable<ProductDetailModel> getStoreSkuDetail(@FieldMap Map<String, String> map);

    /**
     * Posts to a user-service host rather than the item host used above, and parses the reply into
     * KWUserOpenRoleInfo.
     */
    @FormUrlEncoded
    @POST("https://user.mall.example/openrole/GetUserOpenRoleInfo")
    Observable<KWUserOpenRoleInfo> getUserOpenRoleInfo(@FieldMap Map<String, String> map);

    /**
     * 获取分享赚钱信息
     */
    @GET("https://cms.mall.example/publish/998/sharemoney.json")
    Observable<ShareEarnMoneyModel> getShareEarnMoney();
}
