/*
 * Declares a Retrofit call that fetches share content from a full URL given at call time,
 * returning the raw response body through an RxJava Observable.
 */
package com.quarinex.component.systemshare;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 系统分享
 */
public interface ShareApi {
    @Streaming
    @GET
    Observable<ResponseBody> fetchShareInfo(@Url String path);
}
