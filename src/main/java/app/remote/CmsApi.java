package app.remote;

import com.example.kwmodulesearch.model.CMSBrandBean;
import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean;
import com.example.kwmodulesearch.model.KwPostalTipModel;
import com.example.kwmodulesearch.model.KwStoreTopNavCmsModel;

import io.reactivex.Observable;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Headers;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0011\u0010\u0002\u001a\u00020\u0003H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u000e\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006H'J\u000e\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006H'J\u000e\u0010\t\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006H'J\u000e\u0010\n\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006H'J\u000e\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006H'J\u000e\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006H'J\u000e\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006H'J\u000e\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006H'J\u000e\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006H'J\u0013\u0010\u0010\u001a\u0004\u0018\u00010\u0011H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004J\u000e\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006H'J\u000e\u0010\u0013\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006H'J\u000e\u0010\u0014\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006H'J\u000e\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006H'J\u000e\u0010\u0016\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006H'J\u000e\u0010\u0017\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006H'J\u0013\u0010\u0018\u001a\u0004\u0018\u00010\u0019H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\u001a", d2 = {"Lcom/example/kwmodulesearch/service/KWCmsService;", "", "brandSearchNavList", "Lcom/example/kwmodulesearch/model/CMSBrandBean;", "(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "kwGetConsultantCms", "Lio/reactivex/Observable;", "Lcom/example/kwmodulesearch/model/CMSHotDefaultKeyBean;", "kwGetConsultantStoreCms", "kwGetCourseCms", "kwGetDocumentCms", "kwGetEventCms", "kwGetEventStoreCms", "kwGetGrowthCms", "kwGetLeaseCms", "kwGetLeaseStoreCms", "kwGetPostalDialogCms", "Lcom/example/kwmodulesearch/model/KwPostalTipModel;", "kwGetProductCms", "kwGetServiceCms", "kwGetServiceStoreCms", "kwGetShopCms", "kwGetStoreCms", "kwGetStoreInnerCms", "kwGetStoreTopNav", "Lcom/example/kwmodulesearch/model/KwStoreTopNavCmsModel;", "kwmodulesearch_release"}, xi = 48)
public interface CmsApi {
  @GET("https://cms.mall.example/publish/996/hot-default-key.json")
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  Observable<CMSHotDefaultKeyBean> getHotDefaultKeyCms();

  // Suspend call: the result is delivered through the continuation.
  @GET("https://cms.mall.example/publish/996/brand.json")
  Object getBrandNavList(Continuation<? super CMSBrandBean> continuation);

  @GET("https://cms.mall.example/publish/996/active-hot-default-key.json")
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  Observable<CMSHotDefaultKeyBean> getActiveHotDefaultKeyCms();

  @GET("https://cms.mall.example/publish/998/postalcollection.json")
  Object getPostalDialogCms(Continuation<? super KwPostalTipModel> continuation);

  @GET("https://cms.mall.example/publish/996/rent-hot-default-key.json")
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  Observable<CMSHotDefaultKeyBean> getRentHotDefaultKeyCms();

  @GET("https://cms.mall.example/publish/998/onlinestore.json")
  Object getStoreTopNavCms(Continuation<? super KwStoreTopNavCmsModel> continuation);

  @GET("https://cms.mall.example/publish/996/serve-hot-default-key.json")
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  Observable<CMSHotDefaultKeyBean> getServeHotDefaultKeyCms();

  @GET("https://cms.mall.example/publish/996/store-hot-default-key.json")
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  Observable<CMSHotDefaultKeyBean> getStoreHotDefaultKeyCms();

  @GET("https://cms.mall.example/publish/996/counseleor-hot-default-key.json")
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  Observable<CMSHotDefaultKeyBean> getCounselorHotDefaultKeyCms();

  @GET("https://cms.mall.example/publish/996/shop-hot-default-key.json")
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  Observable<CMSHotDefaultKeyBean> getShopHotDefaultKeyCms();

  @GET("https://cms.mall.example/publish/996/knowledge-hot-default-key.json")
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  Observable<CMSHotDefaultKeyBean> getKnowledgeHotDefaultKeyCms();

  @GET("https://cms.mall.example/publish/996/dianpu-hot-default-key.json")
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  Observable<CMSHotDefaultKeyBean> getDianpuHotDefaultKeyCms();

  @GET("https://cms.mall.example/publish/996/course-hot-default-key.json")
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  Observable<CMSHotDefaultKeyBean> getCourseHotDefaultKeyCms();

  @GET("https://cms.mall.example/publish/996/store-active-hot-default-key.json")
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  Observable<CMSHotDefaultKeyBean> getStoreActiveHotDefaultKeyCms();

  @GET("https://cms.mall.example/publish/996/store-rent-hot-default-key.json")
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  Observable<CMSHotDefaultKeyBean> getStoreRentHotDefaultKeyCms();

  @GET("https://cms.mall.example/publish/996/store-serve-hot-default-key.json")
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  Observable<CMSHotDefaultKeyBean> getStoreServeHotDefaultKeyCms();

  @GET("https://cms.mall.example/publish/996/store-counseleor-hot-default-key.json")
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  Observable<CMSHotDefaultKeyBean> getStoreCounselorHotDefaultKeyCms();

  @GET("https://cms.mall.example/publish/994/contentsearch.json")
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  Observable<CMSHotDefaultKeyBean> getContentSearchCms();
}
