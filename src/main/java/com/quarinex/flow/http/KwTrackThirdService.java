package com.quarinex.flow.http;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/** Third-party monitors: KwThirdMonitor requests each click/exposure monitor URL an event carries. */
public interface KwTrackThirdService {

    @GET
    Call<ResponseBody> request(@Url String url);
}
