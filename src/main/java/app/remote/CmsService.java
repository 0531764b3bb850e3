package app.remote;

import com.example.kwmodulesearch.model.CMSBrandBean;
import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean;
import com.example.kwmodulesearch.model.KwPostalTipModel;
import com.example.kwmodulesearch.model.KwStoreTopNavCmsModel;

import io.reactivex.Observable;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u000b\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0011\u0010\u0002\u001a\u00020\u0003H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\b\u001a\u0004\u0018\u00010\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\t\u001a\u0004\u0018\u00010\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\n\u001a\u0004\u0018\u00010\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u000b\u001a\u0004\u0018\u00010\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\f\u001a\u0004\u0018\u00010\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\r\u001a\u0004\u0018\u00010\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u000e\u001a\u0004\u0018\u00010\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u000f\u001a\u0004\u0018\u00010\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u0010\u001a\u0004\u0018\u00010\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u0011\u001a\u0004\u0018\u00010\u0012H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u0013\u001a\u0004\u0018\u00010\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u0014\u001a\u0004\u0018\u00010\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u0015\u001a\u0004\u0018\u00010\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u0016\u001a\u0004\u0018\u00010\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u0017\u001a\u0004\u0018\u00010\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u0018\u001a\u0004\u0018\u00010\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u0019\u001a\u0004\u0018\u00010\u001aH\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u000e\u0010\u001b\u001a\b\u0012\u0004\u0012\u00020\u00060\u001cH'\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\u001d", d2 = {"Lcom/example/kwmodulesearch/service/KwCmsService2;", "", "brandSearchNavList", "Lcom/example/kwmodulesearch/model/CMSBrandBean;", "(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "kwGetChannelCms", "Lcom/example/kwmodulesearch/model/CMSHotDefaultKeyBean;", "kwGetConsultantCms", "kwGetConsultantStoreCms", "kwGetContentCms", "kwGetCourseCms", "kwGetDocumentCms", "kwGetEventCms", "kwGetEventStoreCms", "kwGetGrowthCms", "kwGetLeaseCms", "kwGetLeaseStoreCms", "kwGetPostalDialogCms", "Lcom/example/kwmodulesearch/model/KwPostalTipModel;", "kwGetProductCms", "kwGetServiceCms", "kwGetServiceStoreCms", "kwGetShopCms", "kwGetStoreCms", "kwGetStoreInnerCms", "kwGetStoreTopNav", "Lcom/example/kwmodulesearch/model/KwStoreTopNavCmsModel;", "kwSocialebSearchCmsList", "Lio/reactivex/Observable;", "kwmodulesearch_release"}, xi = 48)
public abstract interface CmsService {
    
    @retrofit2.http.GET("https://cms.store.example/publish/982/config/hotword.json")
    public abstract Observable<CMSHotDefaultKeyBean> kwGetHotwordCms();
    
    @retrofit2.http.GET("https://cms.store.example/publish/996/hot-default-key.json")
    @retrofit2.http.Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetHotDefaultKeyCms(
    kotlin.coroutines.Continuation<? super CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET("https://cms.store.example/publish/996/active-hot-default-key.json")
    @retrofit2.http.Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetActiveHotDefaultKeyCms(
    kotlin.coroutines.Continuation<? super CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET("https://cms.store.example/publish/996/rent-hot-default-key.json")
    @retrofit2.http.Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetRentCms(
    kotlin.coroutines.Continuation<? super CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET("https://cms.store.example/publish/996/serve-hot-default-key.json")
    @retrofit2.http.Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetServeCms(
    kotlin.coroutines.Continuation<? super CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET("https://cms.store.example/publish/996/store-hot-default-key.json")
    @retrofit2.http.Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetStoreHotDefaultCms(
    kotlin.coroutines.Continuation<? super CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET("https://cms.store.example/publish/996/counseleor-hot-default-key.json")
    @retrofit2.http.Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetConsultantCms(
    kotlin.coroutines.Continuation<? super CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET("https://cms.store.example/publish/996/shop-hot-default-key.json")
    @retrofit2.http.Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetShopCms(
    kotlin.coroutines.Continuation<? super CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET("https://cms.store.example/publish/996/knowledge-hot-default-key.json")
    @retrofit2.http.Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetKnowledgeCms(
    kotlin.coroutines.Continuation<? super CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET("https://cms.store.example/publish/996/dianpu-hot-default-key.json")
    @retrofit2.http.Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetDianpuCms(
    kotlin.coroutines.Continuation<? super CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET("https://cms.store.example/publish/996/pregnant-hot-default-key.json")
    @retrofit2.http.Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetPregnantCms(
    kotlin.coroutines.Continuation<? super CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET("https://cms.store.example/publish/996/course-hot-default-key.json")
    @retrofit2.http.Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetCourseCms(
    kotlin.coroutines.Continuation<? super CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET("https://cms.store.example/publish/996/store-active-hot-default-key.json")
    @retrofit2.http.Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetStoreActiveCms(
    kotlin.coroutines.Continuation<? super CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET("https://cms.store.example/publish/996/store-rent-hot-default-key.json")
    @retrofit2.http.Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetStoreRentCms(
    kotlin.coroutines.Continuation<? super CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET("https://cms.store.example/publish/996/store-serve-hot-default-key.json")
    @retrofit2.http.Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetStoreServeCms(
    kotlin.coroutines.Continuation<? super CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET("https://cms.store.example/publish/996/store-counseleor-hot-default-key.json")
    @retrofit2.http.Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetStoreConsultantCms(
    kotlin.coroutines.Continuation<? super CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET("https://cms.store.example/publish/994/contentsearch.json")
    @retrofit2.http.Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetContentCms(
    kotlin.coroutines.Continuation<? super CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET("https://cms.store.example/publish/996/brand.json")
    public abstract java.lang.Object brandSearchNavList(
    kotlin.coroutines.Continuation<? super CMSBrandBean> $completion);
    
    @retrofit2.http.GET("https://cms.store.example/publish/996/channelSearchPage.json")
    public abstract java.lang.Object kwGetChannelCms(
    kotlin.coroutines.Continuation<? super CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET("https://cms.store.example/publish/998/postalcollection.json")
    public abstract java.lang.Object kwGetPostalDialogCms(
    kotlin.coroutines.Continuation<? super KwPostalTipModel> $completion);
    
    @retrofit2.http.GET("https://cms.store.example/publish/998/storeappconfig.json")
    public abstract java.lang.Object kwGetStoreTopNav(
    kotlin.coroutines.Continuation<? super KwStoreTopNavCmsModel> $completion);
}
