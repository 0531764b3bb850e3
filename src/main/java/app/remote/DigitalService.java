package app.remote;

import com.example.kwmodulesearch.model.KwAdd2DetailModel;
import com.example.kwmodulesearch.model.KwGetDetailCountModel;
import com.example.kwmodulesearch.model.KwGetDetailModel;

import io.reactivex.Observable;

import java.util.Map;

import kotlin.Metadata;

import retrofit2.http.QueryMap;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010$\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J&\u0010\u0002\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00040\u00032\u0014\b\u0001\u0010\u0005\u001a\u000e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u00070\u0006H'J)\u0010\b\u001a\u0004\u0018\u00010\t2\u0014\b\u0001\u0010\u0005\u001a\u000e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u00070\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\nJ)\u0010\u000b\u001a\u0004\u0018\u00010\f2\u0014\b\u0001\u0010\u0005\u001a\u000e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u00070\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\n\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\r", d2 = {"Lcom/example/kwmodulesearch/service/KwDigitalService;", "", "add2Detail", "Lio/reactivex/Observable;", "Lcom/example/kwmodulesearch/model/KwAdd2DetailModel;", "params", "", "", "getDetailCount", "Lcom/example/kwmodulesearch/model/KwGetDetailCountModel;", "(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "getDetailId", "Lcom/example/kwmodulesearch/model/KwGetDetailModel;", "kwmodulesearch_release"}, xi = 48)
public abstract interface DigitalService {
    
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("https://digital.store.example/event/activity/addInventoryProduct")
    public abstract Observable<KwAdd2DetailModel> add2Detail(@retrofit2.http.FieldMap
    Map<String, String> params);
    
    @retrofit2.http.GET("https://digital.store.example/event/activity/inventoryLatestInfo")
    public abstract java.lang.Object getDetailId(@QueryMap
    Map<String, String> params,
    kotlin.coroutines.Continuation<? super KwGetDetailModel> $completion);
    
    @retrofit2.http.GET("https://digital.store.example/event/activity/inventoryProductNum")
    public abstract java.lang.Object getDetailCount(@QueryMap
    Map<String, String> params,
    kotlin.coroutines.Continuation<? super KwGetDetailCountModel> $completion);
}
