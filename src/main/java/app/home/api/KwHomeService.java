package app.home.api;

import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean;
import com.quarinex.component.util.dirtyurl.DirtyUrlConfigRespModel;
import com.quarinex.component.util.domainfilter.DomainFilterRespModel;
import com.quarinex.ss.ui.home2.model.ChannelCategoryCmsResponseModel;
import com.quarinex.ss.ui.home2.model.IndexCmsRespModel;
import com.quarinex.ss.ui.home2.model.KwIndexTabLottieRespModel;
import com.quarinex.ss.ui.home2.model.KwVisitKeyRespModel;
import com.quarinex.ss.ui.home2.model.LaunchRespModel;
import com.quarinex.ss.ui.home2.model.LaunchSwitchRespModel;
import com.quarinex.ss.ui.home2.model.MMZLaunchConfig;
import com.quarinex.ss.ui.home2.model.SimpleRespModel;
import com.quarinex.ss.ui.splash.model.ToolboxModelResp;

import java.util.Map;

import kotlin.Metadata;

import mt.Continuation;

import retrofit2.Call;

import te.FieldMap;
import te.FormUrlEncoded;
import te.GET;
import te.POST;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0h\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J'\u0010\u0002\u001a\u00020\u00032\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J\u000e\u0010\b\u001a\b\u0012\u0004\u0012\u00020\n0\tH'J\u000e\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\n0\tH'J\u000e\u0010\f\u001a\b\u0012\u0004\u0012\u00020\r0\tH'J\u000e\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u000f0\tH'J\u0013\u0010\u0010\u001a\u0004\u0018\u00010\u0011H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0012J\u0013\u0010\u0013\u001a\u0004\u0018\u00010\u0014H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0012J\u0013\u0010\u0015\u001a\u0004\u0018\u00010\u0016H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0012J\u0013\u0010\u0017\u001a\u0004\u0018\u00010\u0018H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0012J\u0013\u0010\u0019\u001a\u0004\u0018\u00010\u001aH\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0012J\u0013\u0010\u001b\u001a\u0004\u0018\u00010\u001cH\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0012J\u0013\u0010\u001d\u001a\u0004\u0018\u00010\u001eH\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0012J\u0013\u0010\u001f\u001a\u0004\u0018\u00010\u0014H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0012J\u0013\u0010 \u001a\u0004\u0018\u00010!H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0012\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\"", d2 = {"Lcom/quarinex/ss/ui/home2/service/KwHomeService;", "", "agreeAppPolicy", "Lcom/quarinex/ss/ui/home2/model/SimpleRespModel;", "params", "", "", "(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "fetchAppLaunchModel", "Lretrofit2/Call;", "Lcom/quarinex/ss/ui/home2/model/LaunchRespModel;", "fetchAppLaunchModel2", "fetchAppLaunchSwitch", "Lcom/quarinex/ss/ui/home2/model/LaunchSwitchRespModel;", "kwQueryIndexTab2", "Lcom/quarinex/ss/ui/home2/model/IndexCmsRespModel;", "kwQueryTabLottie", "Lcom/quarinex/ss/ui/home2/model/KwIndexTabLottieRespModel;", "(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "queryAppMoreToolList", "Lcom/quarinex/ss/ui/splash/model/ToolboxModelResp;", "queryChannelNewConfig", "Lcom/quarinex/ss/ui/home2/model/ChannelCategoryCmsResponseModel;", "queryDirtyUrlRemote", "Lcom/quarinex/component/util/dirtyurl/DirtyUrlConfigRespModel;", "queryDomainRefreshFilter", "Lcom/quarinex/component/util/domainfilter/DomainFilterRespModel;", "queryHotDefaultKey", "Lcom/example/kwmodulesearch/model/CMSHotDefaultKeyBean;", "queryMMZLaunchConfig", "Lcom/quarinex/ss/ui/home2/model/MMZLaunchConfig;", "queryMoreToolList", "queryVisitKey", "Lcom/quarinex/ss/ui/home2/model/KwVisitKeyRespModel;", "appshell_release"}, xi = 48)
public interface KwHomeService {

    @FormUrlEncoded
    @POST(value = "https://user.shop.example/user4app/AgreePrivatePolicies")
    Object agreeAppPolicy(@FieldMap Map<String, String> params, Continuation<? super SimpleRespModel> continuation);

    @GET(value = "https://cms.shop.example/publish/998/2023applaunchconfig.json")
    Call<LaunchRespModel> fetchAppLaunchModel();

    @GET(value = "https://cms.shop.example/publish/998/applaunchconfig.json")
    Call<LaunchRespModel> fetchAppLaunchModel2();

    @GET(value = "https://cms.shop.example/publish/998/2023applaunchswitch.json")
    Call<LaunchSwitchRespModel> fetchAppLaunchSwitch();

    @GET(value = "https://cms.shop.example/publish/998/tab2017.json")
    Call<IndexCmsRespModel> kwQueryIndexTab2();

    @GET(value = "https://cms.shop.example/publish/998/tabAnimConfig.json")
    Object kwQueryTabLottie(Continuation<? super KwIndexTabLottieRespModel> continuation);

    @GET(value = "https://cms.shop.example/publish/998/storeAppMoreToolList.json")
    Object queryAppMoreToolList(Continuation<? super ToolboxModelResp> continuation);

    @GET(value = "https://cms.shop.example/publish/998/config/41131.json")
    Object queryChannelNewConfig(Continuation<? super ChannelCategoryCmsResponseModel> continuation);

    @GET(value = "https://cms.shop.example/publish/998/hzwh5safeProject.json")
    Object queryDirtyUrlRemote(Continuation<? super DirtyUrlConfigRespModel> continuation);

    @GET(value = "https://cms.shop.example/publish/998/domainRefreshFilter.json")
    Object queryDomainRefreshFilter(Continuation<? super DomainFilterRespModel> continuation);

    @GET(value = "https://cms.shop.example/publish/996/hot-default-key.json")
    Object queryHotDefaultKey(Continuation<? super CMSHotDefaultKeyBean> continuation);

    @GET(value = "https://cms.shop.example/publish/998/mmzlaunchconfig.json")
    Object queryMMZLaunchConfig(Continuation<? super MMZLaunchConfig> continuation);

    @GET(value = "https://cms.shop.example/publish/998/moreToolList.json")
    Object queryMoreToolList(Continuation<? super ToolboxModelResp> continuation);

    @GET(value = "https://buy.shop.example/vk/Ping")
    Object queryVisitKey(Continuation<? super KwVisitKeyRespModel> continuation);
}
