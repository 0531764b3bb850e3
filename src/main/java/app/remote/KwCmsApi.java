package app.remote;

import kotlin.Metadata;

/**
 * CMS 服务
 */
@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u000b\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0013\u0010\u0002\u001a\u0004\u0018\u00010\u0003H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0011\u0010\u0005\u001a\u00020\u0003H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u0006\u001a\u0004\u0018\u00010\u0003H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u0007\u001a\u0004\u0018\u00010\u0003H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\b\u001a\u0004\u0018\u00010\u0003H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\t\u001a\u0004\u0018\u00010\u0003H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\n\u001a\u0004\u0018\u00010\u0003H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u000b\u001a\u0004\u0018\u00010\u0003H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\f\u001a\u0004\u0018\u00010\u0003H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\r\u001a\u0004\u0018\u00010\u0003H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u000e\u001a\u0004\u0018\u00010\u000fH\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u0010\u001a\u0004\u0018\u00010\u0003H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u0011\u001a\u0004\u0018\u00010\u0003H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u0012\u001a\u0004\u0018\u00010\u0003H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u0013\u001a\u0004\u0018\u00010\u0003H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u0014\u001a\u0004\u0018\u00010\u0003H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u0015\u001a\u0004\u0018\u00010\u0003H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u0013\u0010\u0016\u001a\u0004\u0018\u00010\u0017H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\u0018", d2 = {"Lcom/example/kwmodulesearch/service/KwKtCmsService;",
        "", "kwGetChannelCms", "Lcom/example/kwmodulesearch/model/CMSHotDefaultKeyBean;",
        "(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "kwGetConsultantCms", "kwGetConsultantStoreCms",
        "kwGetCourseCms", "kwGetDocumentCms", "kwGetEventCms", "kwGetEventStoreCms", "kwGetGrowthCms", "kwGetLeaseCms",
        "kwGetLeaseStoreCms", "kwGetPostalDialogCms", "Lcom/example/kwmodulesearch/model/KwPostalTipModel;",
        "kwGetProductCms", "kwGetServiceCms", "kwGetServiceStoreCms", "kwGetShopCms", "kwGetStoreCms",
        "kwGetStoreInnerCms", "kwGetStoreTopNav", "Lcom/example/kwmodulesearch/model/KwStoreTopNavCmsModel;",
        "kwmodulesearch_release"}, xi = 48)
public interface KwCmsApi {
    
    @retrofit2.http.GET(value = "https://cms.mall.example/publish/996/hot-default-key.json")
    @retrofit2.http.Headers(value = "Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetChannelCms(
    kotlin.coroutines.Continuation<? super com.example.kwmodulesearch.model.CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET(value = "https://cms.mall.example/publish/996/active-hot-default-key.json")
    @retrofit2.http.Headers(value = "Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetActiveChannelCms(
    kotlin.coroutines.Continuation<? super com.example.kwmodulesearch.model.CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET(value = "https://cms.mall.example/publish/996/rent-hot-default-key.json")
    @retrofit2.http.Headers(value = "Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetRentChannelCms(
    kotlin.coroutines.Continuation<? super com.example.kwmodulesearch.model.CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET(value = "https://cms.mall.example/publish/996/serve-hot-default-key.json")
    @retrofit2.http.Headers(value = "Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetServeChannelCms(
    kotlin.coroutines.Continuation<? super com.example.kwmodulesearch.model.CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET(value = "https://cms.mall.example/publish/996/store-hot-default-key.json")
    @retrofit2.http.Headers(value = "Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetStoreChannelCms(
    kotlin.coroutines.Continuation<? super com.example.kwmodulesearch.model.CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET(value = "https://cms.mall.example/publish/996/counseleor-hot-default-key.json")
    @retrofit2.http.Headers(value = "Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetConsultantCms(
    kotlin.coroutines.Continuation<? super com.example.kwmodulesearch.model.CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET(value = "https://cms.mall.example/publish/996/shop-hot-default-key.json")
    @retrofit2.http.Headers(value = "Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetShopCms(
    kotlin.coroutines.Continuation<? super com.example.kwmodulesearch.model.CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET(value = "https://cms.mall.example/publish/996/knowledge-hot-default-key.json")
    @retrofit2.http.Headers(value = "Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetKnowledgeCms(
    kotlin.coroutines.Continuation<? super com.example.kwmodulesearch.model.CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET(value = "https://cms.mall.example/publish/996/dianpu-hot-default-key.json")
    @retrofit2.http.Headers(value = "Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetDianpuCms(
    kotlin.coroutines.Continuation<? super com.example.kwmodulesearch.model.CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET(value = "https://cms.mall.example/publish/996/course-hot-default-key.json")
    @retrofit2.http.Headers(value = "Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetCourseCms(
    kotlin.coroutines.Continuation<? super com.example.kwmodulesearch.model.CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET(value = "https://cms.mall.example/publish/996/store-active-hot-default-key.json")
    @retrofit2.http.Headers(value = "Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetStoreActiveCms(
    kotlin.coroutines.Continuation<? super com.example.kwmodulesearch.model.CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET(value = "https://cms.mall.example/publish/996/store-rent-hot-default-key.json")
    @retrofit2.http.Headers(value = "Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetStoreRentCms(
    kotlin.coroutines.Continuation<? super com.example.kwmodulesearch.model.CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET(value = "https://cms.mall.example/publish/996/store-serve-hot-default-key.json")
    @retrofit2.http.Headers(value = "Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetStoreServeCms(
    kotlin.coroutines.Continuation<? super com.example.kwmodulesearch.model.CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET(value = "https://cms.mall.example/publish/996/store-counseleor-hot-default-key.json")
    @retrofit2.http.Headers(value = "Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetStoreConsultantCms(
    kotlin.coroutines.Continuation<? super com.example.kwmodulesearch.model.CMSHotDefaultKeyBean> $completion);
    
    @retrofit2.http.GET(value = "https://cms.mall.example/publish/994/contentsearch.json")
    @retrofit2.http.Headers(value = "Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public abstract java.lang.Object kwGetContentSearchCms(
    kotlin.coroutines.Continuation<? super com.example.kwmodulesearch.model.CMSHotDefaultKeyBean> $completion);
    
    /**
     * CMS频道搜索页
     */
    @retrofit2.http.GET(value = "https://cms.mall.example/publish/996/channelSearchPage.json")
    public abstract java.lang.Object kwGetChannelSearchPage(
    kotlin.coroutines.Continuation<? super com.example.kwmodulesearch.model.CMSHotDefaultKeyBean> $completion);
    
    /**
     * cms 邮政信息
     */
    @retrofit2.http.GET(value = "https://cms.mall.example/publish/998/postalcollection.json")
    public abstract java.lang.Object kwGetPostalTip(
    kotlin.coroutines.Continuation<? super com.example.kwmodulesearch.model.KwPostalTipModel> $completion);
    
    @retrofit2.http.GET(value = "https://cms.mall.example/publish/998/storeappconfig.json")
    public abstract java.lang.Object kwGetStoreTopNav(
    kotlin.coroutines.Continuation<? super com.example.kwmodulesearch.model.KwStoreTopNavCmsModel> $completion);
}
