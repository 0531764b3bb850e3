/*
 * Declares the social-search HTTP calls through Retrofit, each returning an RxJava Observable. A
 * GET sends the whole search request as one "req" query string. Two form-encoded POSTs carry the
 * user id as "uid": one sends a string of SKU ids to read their states, and one changes a single
 * SKU.
 */
package app.remote;

import com.example.kwmodulesearch.model.KwSocialebSearchProductResponseModule;
import com.example.kwmodulesearch.model.KwSocialebSkuJoinModel;
import com.quarinex.component.base.RespModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface KwSocialSearchApi {

    /**
     * 社群搜索
     */

    @GET(
            value = "http://eagleapi.shopping.example/eagle-web/search/query.do"
    )
    Observable<KwSocialebSearchProductResponseModule> kwSearchProduct(@Query(value = "req") String req);

    /**
     * 查询社群商品状态
     */

    @FormUrlEncoded
    @POST(value = "https://popapi.mall.example/popapi-web/mmz/store/listSkuState.do")
    Observable<KwSocialebSkuJoinModel> kwListSkuState(
            @Field(value = "uid") String uid,
            @Field(value = "skuIds") String skuIds);


    /**
     * Form-encoded POST of uid, skey, skuId and operateType, with the int sent as its decimal
     * text; the reply is parsed into RespModel.
     */
    @FormUrlEncoded
    @POST(value = "https://popapi.mall.example/popapi-web/mmz/store/setSku.do")
    Observable<RespModel> kwSetSku(
            @Field(value = "uid") String uid,
            @Field(value = "skey") String skey,
            @Field(value = "skuId") String skuId,
            @Field(value = "operateType") int operateType);


}
