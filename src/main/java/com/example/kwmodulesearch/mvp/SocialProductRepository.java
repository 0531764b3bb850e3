/*
 * Sends a community product search. It stamps the request bean with the current time, serializes
 * it with Gson, and passes the JSON string to KwSocialSearchApi. The stream is bound to the
 * activity lifecycle, runs on IO and delivers on the main thread.
 */
package com.example.kwmodulesearch.mvp;

import android.content.Context;

import app.remote.KwSocialSearchApi;

import com.example.kwmodulesearch.model.KwSocialebSearchProductRequestBean;
import com.example.kwmodulesearch.model.KwSocialebSearchProductResponseModule;
import com.google.gson.Gson;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.function.net.ApiClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 社区商品搜索Repository
 * 负责获取社区商品搜索数据
 */
public class SocialProductRepository {
    /**
     * This must be a KidBaseActivity, because searchSocialProducts casts it in order to bind to
     * its lifecycle.
     */
    private Context context;

    public SocialProductRepository(Context context) {
        this.context = context;
    }

    /**
     * 搜索社区商品
     *
     * @param mSearchBean 社区搜索原始数据bean
     * @return Observable 返回社区商品响应结果
     */
    public Observable<KwSocialebSearchProductResponseModule> searchSocialProducts(KwSocialebSearchProductRequestBean mSearchBean) {

        // The time is stored in whole seconds, and the caller's bean is changed in place before
        // serialization, so the caller sees the new value.
        mSearchBean.setCurrTime(System.currentTimeMillis() / 1000);

        Gson gson = new Gson();
        String keyword = gson.toJson(mSearchBean);

        return ApiClient.create(KwSocialSearchApi.class)
                .kwSearchProduct(keyword)
                .compose(((KidBaseActivity)context).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
