package com.quarinex.component.systemshare;

import io.reactivex.Observable;

import okhttp.ResponseBody;

import http.GET;
import http.Streaming;
import http.Url;

/**
 * 系统分享
 */
public interface ShareApi {
    /**
     * Body is streamed, not buffered in memory; path is the full request URL.
     */
    @Streaming
    @GET
    Observable<ResponseBody> fetchShareInfo(@Url String path);
}
