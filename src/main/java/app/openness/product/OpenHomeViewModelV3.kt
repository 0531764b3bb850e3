package app.openness.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.openness.service.KwOpenApi
import com.quarinex.component.function.net.ApiClient
import com.quarinex.kwmoduleopenness.model.OpenHomeConfigCmsInfo
import com.quarinex.kwmoduleopenness.model.OpenNewPersonGiftRespModel
import com.quarinex.kwmoduleopenness.model.OpenRoleRespModelV3
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * 分享赚首页的数据：开放角色、首页 CMS 配置、新人礼。
 */
class OpenHomeViewModelV3 : ViewModel() {

    /** 1 为分享赚首页，只在首页判断开放角色 */
    var moduleType = 0

    private val api: KwOpenApi by lazy { ApiClient.create(KwOpenApi::class.java) }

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

    /** KwOpenApi 以 Continuation 参数声明挂起接口，这里按挂起函数调用 */
    private suspend fun <T> call(request: (Continuation<T>) -> Any?): T =
        suspendCoroutineUninterceptedOrReturn { request(it) }
}
