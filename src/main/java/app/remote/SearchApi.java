/*
 * Retrofit declarations for the search backends, with no shared state; callers build the parameter
 * map and subscribe to the returned Observable, which sends the request only once subscribed.
 * Every POST here is form-encoded, with each map entry becoming one form field. The course lookup
 * is a GET, so its map entries become query-string parameters instead. The response types differ
 * by endpoint, which decides which bean the converter parses the body into.
 */
package app.remote;

import com.example.kwmodulesearch.model.KwCouponSearchResult;
import com.example.kwmodulesearch.model.MixedSearchResponseBean;
import com.example.kwmodulesearch.model.SearchCourseResponseBean;
import com.example.kwmodulesearch.model.SearchRecipeResponseBean;
import com.example.kwmodulesearch.model.SearchResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface SearchApi {


    /**
     * The mixed tab response has its own bean, separate from the product result beans below.
     */
    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/main/queryTab.do")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Observable<MixedSearchResponseBean> queryMixedTab(@FieldMap Map<String, String> params);


    /**
     * This and the next three endpoints all parse into SearchResponseBean, so one result-handling
     * path can serve ordinary, shared, pop and channel product searches.
     */
    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/product/queryProductIndexAndPm.do")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Observable<SearchResponseBean> queryProductIndex(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/share/queryShareProductIndexAndPm.do")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Observable<SearchResponseBean> queryShareProductIndex(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/product/queryPopProductIndexAndPm.do")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Observable<SearchResponseBean> queryPopProductIndex(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/pd/queryChannelProducts.do")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Observable<SearchResponseBean> queryChannelProducts(@FieldMap Map<String, String> params);

    /**
     * Goes to a different host than the other searches and parses into a coupon-specific result
     * bean.
     */
    @FormUrlEncoded
    @POST("https://service.mall.example/center-api/api/couponGoods/queryProductIndexAndPm.do")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Observable<KwCouponSearchResult> queryCouponProductIndex(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/amsArt/queryHighlightArts.do")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Observable<SearchRecipeResponseBean> queryHighlightArts(@FieldMap Map<String, String> params);

    /**
     * Parameters travel in the URL here, so an empty map sends the bare list path.
     */
    @GET("http://goods.mall.example/app/v1/goods/list")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Observable<SearchCourseResponseBean> queryCourseGoods(@QueryMap Map<String, String> params);

}
