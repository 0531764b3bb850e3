package com.quarinex.component.util.citystore;

import kotlin.Metadata;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\u0011\u0010\u0002\u001a\u00020\u0003H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\u0005", d2 = {"Lcom/quarinex/component/util/citystore/KwCityStoreService;", "", "fetchCityStoreList", "Lcom/quarinex/component/util/citystore/CityStoreRespModel;", "(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "component_release"}, xi = 48)
public interface KwCityStoreService {

    @GET(value = "https://activity.store.example/activity/storeO2O/queryStoreListForIntraCityRetail.do")
    Object fetchCityStoreList(Continuation<? super CityStoreRespModel> continuation);
}
