/*
 * Retrofit declarations whose methods both take their full URL at call time through @Url, so the
 * interface carries no fixed paths.
 */
package com.quarinex.fileupdownload.http;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** The picture stream upload and the upload sign requests. */
public interface KwFileHttpService {
    @POST
    Call<KWUploadPictureResponse> uploadPic(@Url String url, @Body MultipartBody body);

    /**
     * Returns an Observable, unlike uploadPic's Call, so callers subscribe rather than execute.
     */
    @GET
    Observable<KWUploadSignInfoResponse> getUploadSign(@Url String url, @Query("app") String app, @Query("source") String source);
}
