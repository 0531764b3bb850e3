package com.quarinex.flow.http;

import com.quarinex.component.util.AppConstants;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The track server: takes the JSON array of events KwTrackProxy's trackers post. */
public interface KwTrackService {

    @POST(AppConstants.trackUrl)
    Call<ResponseBody> kwPostTracker(@Body RequestBody body);
}
