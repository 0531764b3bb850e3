package app.remote;

import com.example.kwmodulesearch.model.NavMainBean;
import com.example.kwmodulesearch.model.NavNodeBean;
import com.example.kwmodulesearch.model.NavSuperMarket;

import java.util.Map;

import kotlin.Metadata;

import retrofit2.http.QueryMap;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J)\u0010\u0002\u001a\u0004\u0018\u00010\u00032\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J)\u0010\b\u001a\u0004\u0018\u00010\t2\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J)\u0010\n\u001a\u0004\u0018\u00010\u000b2\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\f", d2 = {"Lcom/example/kwmodulesearch/service/KwCategoryService2;", "", "detailSearchNavList", "Lcom/example/kwmodulesearch/model/NavSuperMarket;", "params", "", "", "(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "detailSearchNavList2", "Lcom/example/kwmodulesearch/model/NavNodeBean;", "topSearchNavList", "Lcom/example/kwmodulesearch/model/NavMainBean;", "kwmodulesearch_release"}, xi = 48)
public abstract interface CategoryService {
    
    @retrofit2.http.GET("https://category2.store.example/category/GetTopSearchNav")
    @retrofit2.http.Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object topSearchNavList(@QueryMap
    Map<String, String> params,
    kotlin.coroutines.Continuation<? super NavMainBean> $completion);
    
    @retrofit2.http.GET("https://category2.store.example/category/GetSearchNavDetail")
    @retrofit2.http.Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object detailSearchNavList(@QueryMap
    Map<String, String> params,
    kotlin.coroutines.Continuation<? super NavSuperMarket> $completion);
    
    @retrofit2.http.GET("https://category2.store.example/category/GetSearchNavDetail")
    @retrofit2.http.Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object detailSearchNavList2(@QueryMap
    Map<String, String> params,
    kotlin.coroutines.Continuation<? super NavNodeBean> $completion);
}
