package app.openness.product

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.openness.service.KwOpenApi
import com.quarinex.component.function.net.ApiClient
import com.google.gson.Gson
import com.quarinex.kwmoduleopenness.model.AlertConfig
import com.quarinex.kwmoduleopenness.model.FloorInfo
import com.quarinex.kwmoduleopenness.model.KOpenButtonInfo
import com.quarinex.kwmoduleopenness.model.KwOpenShortCutWrapModel
import com.quarinex.kwmoduleopenness.model.LeftTopIconConfig
import com.quarinex.kwmoduleopenness.model.OpenBannerInfo
import com.quarinex.kwmoduleopenness.model.OpenBannerModel
import com.quarinex.kwmoduleopenness.model.OpenChannelItem
import com.quarinex.kwmoduleopenness.model.OpenDividerModel
import com.quarinex.kwmoduleopenness.model.OpenHomeBrandHallModel
import com.quarinex.kwmoduleopenness.model.OpenHomeBrandProductModel
import com.quarinex.kwmoduleopenness.model.OpenHomeBroadcastModelV3
import com.quarinex.kwmoduleopenness.model.OpenHomeChannelConfig
import com.quarinex.kwmoduleopenness.model.HomeNoviceTaskModel
import com.quarinex.kwmoduleopenness.model.OpenHomeConfigCmsInfo
import com.quarinex.kwmoduleopenness.model.OpenHomeHeaderConfig
import com.quarinex.kwmoduleopenness.model.OpenHomeLevelTask
import com.quarinex.kwmoduleopenness.model.OpenHomePromotionData
import com.quarinex.kwmoduleopenness.model.OpenHomeRespModelV2
import com.quarinex.kwmoduleopenness.model.OpenHomeSlideModel
import com.quarinex.kwmoduleopenness.model.OpenHotRankModel
import com.quarinex.kwmoduleopenness.model.OpenKvBannerModel
import com.quarinex.kwmoduleopenness.model.OpenPolymerizationWrapModel
import com.quarinex.kwmoduleopenness.model.OpenSearchConfig
import com.quarinex.kwmoduleopenness.model.OpenTabModel
import com.quarinex.kwmoduleopenness.model.SearchLoopItem
import com.quarinex.kwmoduleopenness.model.ShareEarnPoolModel
import com.quarinex.kwmoduleopenness.notice.model.OpenNoticeUnReadCountResponse
import com.quarinex.kwmoduleopenness.model.OpenNewPersonGiftRespModel
import com.quarinex.kwmoduleopenness.model.OpenRoleRespModelV3
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * 分享赚首页的数据：开放角色、首页 CMS 配置、新人礼、新手任务，首页楼层（zbHome.json）与页面配置，消息未读数。
 */
class OpenHomeViewModelV3 : ViewModel() {

    /** 1 为分享赚首页，只在首页判断开放角色 */
    var moduleType = 0

    private val api: KwOpenApi by lazy { ApiClient.create(KwOpenApi::class.java) }

    /** 还没加载过楼层 */
    var isFirst = true
        private set
    val items = MutableLiveData<List<Any>>()
    val bgUrl = MutableLiveData<String>()
    val headerConfig = MutableLiveData<OpenHomeHeaderConfig>()
    val logoUrlLiveData = MutableLiveData<LeftTopIconConfig>()
    val kOpenBtnLiveData = MutableLiveData<List<KOpenButtonInfo>>()
    val searchConfig = MutableLiveData<OpenSearchConfig>()
    val searchLoopListLiveData = MutableLiveData<List<SearchLoopItem>>()
    val homeChannelConfig = MutableLiveData<OpenHomeChannelConfig>()
    val kOpenAlterLiveData = MutableLiveData<AlertConfig>()
    val floatViewModel = MutableLiveData<FloorInfo>()
    val unReadCountLiveData = MutableLiveData<String>()

    /** KV 轮播楼层的图，没有该楼层时为 null */
    var kvBannerList: List<OpenBannerInfo>? = null
        private set
    var kvBgColor: Int? = null
        private set

    fun init() {
        isFirst = true
    }

    /** 回到首页时刷新消息未读数 */
    fun onResume() {
        viewModelScope.launch {
            val resp = try {
                call<OpenNoticeUnReadCountResponse> { api.getUnreadCount(emptyMap(), it) }
            } catch (e: Exception) {
                return@launch
            }
            if (resp.errno == 0) unReadCountLiveData.value = resp.data.toString()
        }
    }

    /** 加载首页楼层与页面配置，完成时回调是否成功 */
    fun loadData(callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            val data = try {
                call<OpenHomeRespModelV2> { api.queryHomeDataV2(it) }.takeIf { it.errno == 0 }?.data
            } catch (e: Exception) {
                null
            }
            isFirst = false
            if (data == null) {
                callback(false)
                return@launch
            }
            val floors = data.floors.orEmpty().mapNotNull { floor ->
                FLOOR_TYPES[floor.type]?.let { type -> floor.data?.let { Gson().fromJson(it, type) } }
            }
            kvBannerList = floors.filterIsInstance<OpenKvBannerModel>().firstOrNull()?.bannerList
            kvBgColor = data.kvBgColor?.let { Color.parseColor(it) }
            headerConfig.value = data.header
            logoUrlLiveData.value = data.logo
            kOpenBtnLiveData.value = data.buttons.orEmpty()
            searchConfig.value = data.search
            searchLoopListLiveData.value = data.searchWords.orEmpty()
            homeChannelConfig.value = data.channelConfig
            data.alert?.let { kOpenAlterLiveData.value = it }
            floatViewModel.value = data.floatInfo
            bgUrl.value = data.bgUrl
            items.value = floors.toMutableList()
            callback(true)
        }
    }

    /** 查询是否开放角色（店主）；失败时回调错误码，请求出错为 -1 */
    fun dealItems(onRole: (Boolean) -> Unit, onError: (Int) -> Unit) {
        viewModelScope.launch {
            val resp = try {
                call<OpenRoleRespModelV3> { api.getUserOpenRoleV3(it) }
            } catch (e: Exception) {
                onError(-1)
                return@launch
            }
            if (resp.errno == 0) onRole(resp.data) else onError(resp.errno)
        }
    }

    /** 首页 CMS 配置，请求失败时为 null */
    suspend fun getHomeCmsInfo(): OpenHomeConfigCmsInfo? = try {
        call<OpenHomeConfigCmsInfo> { api.getOpenHomeCmsInfo(it) }
    } catch (e: Exception) {
        null
    }

    /** 新人礼状态，请求失败或未成功时回调 null */
    fun queryNewPersonGift(callback: (OpenNewPersonGiftRespModel.Data?) -> Unit) {
        viewModelScope.launch {
            val resp = try {
                call<OpenNewPersonGiftRespModel> { api.queryNewPersonGift(it) }
            } catch (e: Exception) {
                null
            }
            callback(resp?.takeIf { it.errno == 0 }?.data)
        }
    }

    /** 新手任务状态，请求失败时回调 null */
    fun queryNewbieStatus(callback: (Int?) -> Unit) {
        viewModelScope.launch {
            val resp = try {
                call<HomeNoviceTaskModel> { api.noviceEntrance(emptyMap(), it) }
            } catch (e: Exception) {
                null
            }
            callback(resp?.takeIf { it.errno == 0 }?.data?.status)
        }
    }

    private companion object {
        /** 楼层类型对应的楼层数据 */
        val FLOOR_TYPES = mapOf(
            "kvBanner" to OpenKvBannerModel::class.java, "banner" to OpenBannerModel::class.java,
            "channel" to OpenChannelItem::class.java, "shortCut" to KwOpenShortCutWrapModel::class.java,
            "notice" to OpenHomeBroadcastModelV3::class.java, "levelTask" to OpenHomeLevelTask::class.java,
            "brandHall" to OpenHomeBrandHallModel::class.java, "brandProduct" to OpenHomeBrandProductModel::class.java,
            "promotion" to OpenHomePromotionData::class.java, "polymerization" to OpenPolymerizationWrapModel::class.java,
            "slide" to OpenHomeSlideModel::class.java, "newBird" to ShareEarnPoolModel::class.java,
            "hotRank" to OpenHotRankModel::class.java, "divider" to OpenDividerModel::class.java,
            "tab" to OpenTabModel::class.java
        )
    }

    /** KwOpenApi 以 Continuation 参数声明挂起接口，这里按挂起函数调用 */
    private suspend fun <T> call(request: (Continuation<T>) -> Any?): T =
        suspendCoroutineUninterceptedOrReturn { request(it) }
}
