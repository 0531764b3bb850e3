/*
 * Retrofit interface that streams a raw response body from a full URL, so it is not buffered
 * whole.
 */
package com.quarinex.moduleupdate.service;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ServiceUpdateApi {
    @Streaming
    @GET
    Observable<ResponseBody> requestUpdate(@Url String url);
}
