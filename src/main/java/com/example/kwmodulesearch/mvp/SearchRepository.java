/*
 * Runs product, coupon, recipe and course searches against SearchApi and returns them as RxJava
 * Observables. Product, coupon and recipe requests are serialized to JSON with fastjson and sent
 * as one map entry. Course search sends plain string parameters instead. Product and coupon
 * streams end when the fragment is destroyed. Recipe and course streams bind to the activity
 * lifecycle, so the constructor's context must be a KidBaseActivity. Every returned Observable
 * except queryProducts subscribes on IO and delivers on the main thread.
 */
package com.example.kwmodulesearch.mvp;

import android.content.Context;
import android.text.TextUtils;

import com.trello.rxlifecycle2.android.FragmentEvent;
import app.remote.SearchApi;
import com.example.kwmodulesearch.viewmodel.MixSearchViewModel;

import com.alibaba.fastjson.JSON;
import com.example.kwmodulesearch.model.CommunitySearchRequest;
import com.example.kwmodulesearch.model.KwCouponSearchResult;
import com.example.kwmodulesearch.model.SearchCourseResponseBean;
import com.example.kwmodulesearch.model.SearchRecipeResponseBean;
import com.example.kwmodulesearch.model.SearchRequestBean;
import com.example.kwmodulesearch.model.SearchResponseBean;
import com.quarinex.component.base.KWBaseRxFragment;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.function.net.ApiClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Repository层：负责数据访问和API调用
 * 遵循Repository模式，封装数据源操作
 */
public class SearchRepository {
    /**
     * Only searchRecipes and searchCourses use this, and both cast it to KidBaseActivity; any
     * other Context type throws ClassCastException there.
     */
    private Context context;

    public SearchRepository(Context context) {
        this.context = context;
    }

    public Observable<SearchResponseBean> searchProducts(KWBaseRxFragment lifecycle, SearchRequestBean bean, MixSearchViewModel viewModel) {
        // The view model's inventory flag picks the product endpoint inside queryProducts.
        return queryProducts(bean, viewModel.getInventoryFlag()).compose(lifecycle.bindUntilEvent(FragmentEvent.DESTROY)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This method is static and adds no lifecycle binding or schedulers, so callers must supply
     * threading themselves.
     */
    public static Observable<SearchResponseBean> queryProducts(SearchRequestBean bean, String inventoryFlag) {
        String jsonStr = JSON.toJSONString(bean);
        Map<String, String> map = new HashMap<>(16);
        map.put("wd", jsonStr);
        // The endpoint is chosen in this order. A non-empty channel source uses the channel
        // endpoint. Otherwise, a sku cooperator id or self shop id uses the pop endpoint.
        // Otherwise, flag "1" uses the share endpoint, and any other flag, including null, uses
        // the plain index. Example: no channel source, self shop id set and flag "1" gives the pop
        // endpoint.
        Observable<SearchResponseBean> observable = !TextUtils.isEmpty(bean.getChannelsource()) ?
                ApiClient.create(SearchApi.class).queryChannelProducts(map) :
                (TextUtils.isEmpty(bean.getSkuCooperatorId()) && TextUtils.isEmpty(bean.getSelfShopId()) ?
                        (TextUtils.equals(inventoryFlag, "1") ? ApiClient.create(SearchApi.class).queryShareProductIndex(map) :
                                ApiClient.create(SearchApi.class).queryProductIndex(map)) :
                        ApiClient.create(SearchApi.class).queryPopProductIndex(map));
        return observable;
    }

    public Observable<KwCouponSearchResult> searchCoupons(KWBaseRxFragment lifecycle, SearchRequestBean bean) {
        String wd = JSON.toJSONString(bean);
        Map<String,String> map = new HashMap(16);
        map.put("wd", wd);
        return ApiClient.create(SearchApi.class).queryCouponProductIndex(map).compose(lifecycle.bindUntilEvent(FragmentEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<SearchRecipeResponseBean.RowObj>> searchRecipes(CommunitySearchRequest request) {
        String wd = JSON.toJSONString(request);
        Map<String,String> map = new HashMap(16);
        // Recipe search puts its JSON under "str", not "wd".
        map.put("str", wd);
        return ApiClient.create(SearchApi.class)
                .queryHighlightArts(map)
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                       // If content is null, this throws, and the subscriber receives the
                       // exception as an error.
                       return toRows((SearchRecipeResponseBean) o);
                    }
                    public List<SearchRecipeResponseBean.RowObj> toRows(SearchRecipeResponseBean bean){
                        return bean.getContent().getRows();
                    }
                })
                .compose(((KidBaseActivity)context).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<SearchCourseResponseBean> searchCourses(String keyword, int page, int pageSize) {
        Map<String,String> map = new HashMap(16);
        map.put("name", keyword);
        map.put("channel", "hzwapp");
        // Page and page size are sent as decimal strings.
        map.put("page", "" + page);
        map.put("limit_num", "" + pageSize);
        return ApiClient.create(SearchApi.class)
                .queryCourseGoods(map)
                .compose(((KidBaseActivity)context).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
