/*
 * Builds a JSON text message from an error string plus the app code, platform, device brand and
 * model, and app version, then posts it through a network client off the calling thread. The
 * report method starts a coroutine and returns at once, so the caller gets no result, and any
 * exception raised while building or sending is only printed.
 */
package com.quarinex.component.function.net

import android.os.Build
import app.track.AddressService
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.feedback.ProxyCacheManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Posts an error report with app, device and version details as a text message.
 */
object GsonErrorHelper {
    fun report(msg: String, appCode: String? = "HZW_MALL", platform: String? = "Android") {
        // Each call creates its own unstored scope, so nothing outside can cancel the job. With no
        // dispatcher given, it runs on Dispatchers.Default.
        CoroutineScope(SupervisorJob()).launch {
            try {
                val paramObject = JSONObject()
                paramObject.put("msgtype", "text")
                val textObject = JSONObject()
                val addressService = ServiceLocator.get(
                    AddressService::class.java
                )
                val context = addressService.getContext()
                val addInfoStr = StringBuilder()
                addInfoStr.append("appCode : " + appCode.toString() + "\n")
                addInfoStr.append("platform : " + platform.toString() + "\n")
                addInfoStr.append("devicetype : " + Build.BRAND + Build.MODEL + "\n")
                // If the package manager or versionName is null, the line reads "version : " with
                // nothing after it.
                addInfoStr.append("version : " + (context.packageManager?.getPackageInfo(
                    context.packageName,
                    0
                )?.versionName ?: "") + "\n")
                addInfoStr.append("environment : release\n")
                addInfoStr.append("msg : " + msg)
                textObject.put("content", addInfoStr)
                textObject.put("mentioned_list", "@all")
                paramObject.put("text", textObject)
                val requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    paramObject.toString()
                )
                // The value returned by postMessage is discarded.
                ApiClient.create(
                    ProxyCacheManager::class.java
                ).postMessage(requestBody)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
