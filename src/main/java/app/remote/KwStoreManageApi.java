/*
 * Declares store and commodity HTTP calls through Retrofit, each returning an RxJava Observable.
 * kwQueryStore is a GET with no parameters. Every other call is a form-encoded POST whose fields
 * come entirely from the caller's map, so the field names and required keys are set by callers,
 * not here. The store-query pair and the add-commodity pair each share a response type but go to
 * different paths.
 */
package app.remote;

import com.example.kwmodulesearch.model.KwStoreAddProductModel;
import com.example.kwmodulesearch.model.KwStoreAppModel;
import com.example.kwmodulesearch.model.KwStoreQueryModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Each annotation holds an absolute URL, so Retrofit sends these requests there and ignores the
 * configured base URL.
 */
public interface KwStoreManageApi {

    /**
     * 查询店铺
     */

    @GET(
            value = "https://storeapp.mall.example/dstore/storeManage/queryStore.do"
    )
    Observable<KwStoreQueryModel> kwQueryStore();


    /**
     * 查询商品的状态
     */
    @FormUrlEncoded
    @POST(value = "https://storeapp.mall.example/dstore/commodityQuery/queryCommodityStatus.do")
    Observable<KwStoreAppModel> kwQueryCommodityStatus(@FieldMap Map<String, String> map);


    /**
     * 查询店铺
     */
    @FormUrlEncoded
    @POST(value = "https://storeapp.mall.example/dstore/storeOpen/queryStore.do")
    Observable<KwStoreQueryModel> kwQueryStoreOpen(@FieldMap Map<String, String> map);


    /**
     * 添加商品到店铺
     */
    @FormUrlEncoded
    @POST(value = "https://storeapp.mall.example/dstore/commodityOpen/addCommodity.do")
    Observable<KwStoreAddProductModel> kwAddCommodityOpen(@FieldMap Map<String, String> map);


    /**
     * 添加商品到店铺
     */
    @FormUrlEncoded
    @POST(value = "https://storeapp.mall.example/dstore/commodityManage/addCommodity.do")
    Observable<KwStoreAddProductModel> kwAddCommodityManage(@FieldMap Map<String, String> map);


}
