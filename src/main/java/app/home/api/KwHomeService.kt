/*
 * Declares the home screen's Retrofit calls: config files read by GET, a policy agreement posted
 * as form fields, and a visit-key ping. Each annotation carries an absolute URL, which Retrofit
 * uses in place of its base URL. Suspend functions return the parsed body, null allowed, while
 * Call functions do nothing until the caller executes or enqueues them.
 */
package app.home.api

import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean
import com.quarinex.component.util.dirtyurl.DirtyUrlConfigRespModel
import com.quarinex.component.util.domainfilter.DomainFilterRespModel
import com.quarinex.ss.ui.home2.model.ChannelCategoryCmsResponseModel
import com.quarinex.ss.ui.home2.model.IndexCmsRespModel
import com.quarinex.ss.ui.home2.model.KwIndexTabLottieRespModel
import com.quarinex.ss.ui.home2.model.KwVisitKeyRespModel
import com.quarinex.ss.ui.home2.model.LaunchRespModel
import com.quarinex.ss.ui.home2.model.LaunchSwitchRespModel
import com.quarinex.ss.ui.home2.model.MMZLaunchConfig
import com.quarinex.ss.ui.home2.model.SimpleRespModel
import com.quarinex.ss.ui.splash.model.ToolboxModelResp
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Only agreeAppPolicy sends parameters; every other call is a GET without arguments.
 */
interface KwHomeService {
    /**
     * The map is sent as form-encoded fields.
     */
    @FormUrlEncoded
    @POST("https://user.shop.example/user4app/AgreePrivatePolicies")
    suspend fun agreeAppPolicy(@FieldMap params: Map<String, String>): SimpleRespModel?

    @GET("https://cms.shop.example/publish/998/2023applaunchconfig.json")
    fun fetchAppLaunchModel(): Call<LaunchRespModel>

    /**
     * Parses into the same LaunchRespModel as fetchAppLaunchModel but reads a different config
     * file, so callers choose the source by the method they call.
     */
    @GET("https://cms.shop.example/publish/998/applaunchconfig.json")
    fun fetchAppLaunchModel2(): Call<LaunchRespModel>

    /**
     * The switch config is fetched separately from the launch model and is parsed as
     * LaunchSwitchRespModel.
     */
    @GET("https://cms.shop.example/publish/998/2023applaunchswitch.json")
    fun fetchAppLaunchSwitch(): Call<LaunchSwitchRespModel>

    /**
     * Returns a Call, so the tab config can be fetched synchronously or asynchronously.
     */
    @GET("https://cms.shop.example/publish/998/tab2017.json")
    fun kwQueryIndexTab2(): Call<IndexCmsRespModel>

    /**
     * A suspend call, so it must run inside a coroutine, and a missing body comes back as null.
     */
    @GET("https://cms.shop.example/publish/998/tabAnimConfig.json")
    suspend fun kwQueryTabLottie(): KwIndexTabLottieRespModel?

    @GET("https://cms.shop.example/publish/998/storeAppMoreToolList.json")
    suspend fun queryAppMoreToolList(): ToolboxModelResp?

    @GET("https://cms.shop.example/publish/998/config/41131.json")
    suspend fun queryChannelNewConfig(): ChannelCategoryCmsResponseModel?

    @GET("https://cms.shop.example/publish/998/hzwh5safeProject.json")
    suspend fun queryDirtyUrlRemote(): DirtyUrlConfigRespModel?

    @GET("https://cms.shop.example/publish/998/domainRefreshFilter.json")
    suspend fun queryDomainRefreshFilter(): DomainFilterRespModel?

    @GET("https://cms.shop.example/publish/996/hot-default-key.json")
    suspend fun queryHotDefaultKey(): CMSHotDefaultKeyBean?

    @GET("https://cms.shop.example/publish/998/mmzlaunchconfig.json")
    suspend fun queryMMZLaunchConfig(): MMZLaunchConfig?

    @GET("https://cms.shop.example/publish/998/moreToolList.json")
    suspend fun queryMoreToolList(): ToolboxModelResp?

    @GET("https://buy.shop.example/vk/Ping")
    suspend fun queryVisitKey(): KwVisitKeyRespModel?
}
