/*
 * Retrofit interface that fetches update info from a full URL into KidUpdateRespModel.
 */
package com.quarinex.moduleupdate.service;

import com.quarinex.moduleupdate.model.KidUpdateRespModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface KidUpdateApi {

    @GET
    Observable<KidUpdateRespModel> fetchUpdateInfo(@Url String url);
}
