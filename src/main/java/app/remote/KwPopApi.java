package app.remote;

import kotlin.Metadata;

/**
 * 搜索pop接口
 */
@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010$\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\u001c\u0010\u0002\u001a\n\u0012\u0004\u0012\u00020\u0004\u0018\u00010\u00032\n\b\u0001\u0010\u0005\u001a\u0004\u0018\u00010\u0006H'J\u001f\u0010\u0007\u001a\u0004\u0018\u00010\u00042\n\b\u0001\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\bJ)\u0010\t\u001a\u0004\u0018\u00010\n2\u0014\b\u0001\u0010\u000b\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\fH\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\r\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\u000e", d2 = {"Lcom/example/kwmodulesearch/service/KwPopService;",
        "", "kwGetPopShop2SearchKeys", "Lio/reactivex/Observable;",
        "Lcom/example/kwmodulesearch/model/CMSHotDefaultKeyBean;", "businessId", "", "kwGetPopShopSearchKeys",
        "(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "kwGetStoreInfo",
        "Lcom/example/kwmodulesearch/model/KWStoreInfoModel;", "params", "",
        "(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "kwmodulesearch_release"}, xi = 48)
public interface KwPopApi {
    
    @retrofit2.http.FormUrlEncoded()
    @retrofit2.http.POST(value = "http://popapi.mall.example/pop-api/store/detail.do")
    public abstract java.lang.Object kwGetStoreInfo(@retrofit2.http.FieldMap()
    java.util.Map<java.lang.String, java.lang.String> params,
    kotlin.coroutines.Continuation<? super com.example.kwmodulesearch.model.KWStoreInfoModel> $completion);
    
    /**
     * 获取店铺搜索的热词
     */
    @retrofit2.http.GET(value = "http://popapi.mall.example/popapi-web/storeApi/getSearchKeys.do")
    public abstract java.lang.Object kwGetPopShopSearchKeys(@retrofit2.http.Query(value = "business_id")
    java.lang.String businessId,
    kotlin.coroutines.Continuation<? super com.example.kwmodulesearch.model.CMSHotDefaultKeyBean> $completion);
    
    /**
     * 获取店铺搜索的热词
     */
    @retrofit2.http.GET(value = "http://popapi.mall.example/popapi-web/storeApi/getSearchKeys.do")
    public abstract io.reactivex.Observable<com.example.kwmodulesearch.model.CMSHotDefaultKeyBean> kwGetPopShop2SearchKeys(@retrofit2.http.Query(value = "business_id")
    java.lang.String businessId);
}
