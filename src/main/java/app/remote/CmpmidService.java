package app.remote;

import com.example.kwmodulesearch.model.KwSelectStoreModel;

import io.reactivex.Observable;

import java.util.Map;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J.\u0010\u0002\u001a\f\u0012\u0006\u0012\u0004\u0018\u00010\u0004\u0018\u00010\u00032\u001a\b\u0001\u0010\u0005\u001a\u0014\u0012\u0006\u0012\u0004\u0018\u00010\u0007\u0012\u0006\u0012\u0004\u0018\u00010\u0007\u0018\u00010\u0006H'J+\u0010\b\u001a\u0004\u0018\u00010\u00042\u0016\b\u0001\u0010\u0005\u001a\u0010\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u0007\u0018\u00010\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\t\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\n", d2 = {"Lcom/example/kwmodulesearch/service/KwCmpmidService;", "", "kwGetSelectStock", "Lio/reactivex/Observable;", "Lcom/example/kwmodulesearch/model/KwSelectStoreModel;", "params", "", "", "kwGetSelectStockKt", "(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "kwmodulesearch_release"}, xi = 48)
public abstract interface CmpmidService {
    
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @retrofit2.http.POST("https://cmpmid.store.example/cmpmid/goodsIndex/selectStoreListByLongAndLat.do")
    public abstract Observable<KwSelectStoreModel> kwGetSelectStock(@retrofit2.http.FieldMap
    Map<String, String> params);
    
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @retrofit2.http.POST("https://cmpmid.store.example/cmpmid/goodsIndex/selectStoreListByLongAndLat.do")
    public abstract java.lang.Object kwGetSelectStockKt(@retrofit2.http.FieldMap
    Map<String, String> params,
    kotlin.coroutines.Continuation<? super KwSelectStoreModel> $completion);
}
