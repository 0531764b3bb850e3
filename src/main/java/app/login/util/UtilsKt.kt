/*
 * Builds optional request parameters and sends a background login report. getResParams reads a
 * triple from the AddressService found through ServiceLocator and maps each non-empty part to its
 * own key. reportPolicyStatus fires a login call with uid and sKey.
 */
package app.login.util

import com.haiziwang.base.ServiceLocator
import com.quarinex.component.function.net.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import login.LoginApi
import app.track.AddressService

object UtilsKt {

    fun getResParams(): Map<String, String>? {
        val params = mutableMapOf<String, String>()
        val resShareKey =
            ServiceLocator.getService(AddressService::class.java).resShareKey
        resShareKey?.let {
            if (!it.first.isNullOrEmpty()) {
                params["creatorDepartment"] = it.first ?: ""
            }
            if (!it.second.isNullOrEmpty()) {
                params["bus_type"] = it.second ?: ""
            }
            if (!it.third.isNullOrEmpty()) {
                params["sellerid"] = it.third ?: ""
            }
        }
        // Returns null instead of an empty map when no part is set, for example when resShareKey
        // is null or all three parts are empty.
        return if (params.isEmpty()) {
            null
        } else {
            params
        }
    }

    fun reportPolicyStatus(uid: String?, sKey: String?) {
        // When either value is null or empty, nothing is launched.
        if (uid.isNullOrEmpty() || sKey.isNullOrEmpty()) {
            return
        }
        // Each call gets its own scope that is not bound to any lifecycle, so the request is not
        // cancelled along with its caller.
        CoroutineScope(SupervisorJob()).launch {
            val params = mutableMapOf<String, String>()
            params["appid"] = "HZW_MALL"
            params["uid"] = uid
            params["skey"] = sKey
            try {
                ApiClient.getService(LoginApi::class.java).login(params)
            } catch (e: Exception) {
                // Reporting failures are ignored
            }
        }
    }
}
