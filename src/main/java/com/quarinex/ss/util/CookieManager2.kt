/*
 * Builds the cookie key-value maps sent with HTTP and web requests. Both public functions start
 * from a fresh map built by buildCommonParams, which gathers device, account, store, tracking and
 * share-key values. The HTTP path then adds a seconds timestamp and a signature computed over the
 * caller's params. The web path adds a version name and fixed flags instead. No state is kept
 * between calls, so each result reflects the current account and preferences.
 */
package com.quarinex.ss.util

import android.util.Base64
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.util.ChannelCouponUtils
import com.quarinex.component.util.KwCommonUtils
import com.quarinex.component.util.NetworkUtils
import com.quarinex.ss.account.AccountManager
import com.quarinex.ss.app.AppLifecycle
import com.quarinex.ss.util.encryption.KWKeyUtils
import app.component.core.AppContainer
import app.track.AddressService
import java.net.URLEncoder
import java.util.HashMap
import java.util.LinkedHashMap

object CookieManager2 {

    /**
     * Stands in for the IMEI and MAC parts of the fingerprint, and for the model part when the
     * device version is blank.
     */
    private const val NULL_PLACEHOLDER = "C_ANDROID_NULL"

    /**
     * 生成带签名的请求 Cookie 参数。
     */
    fun generateHttpCookies(params: Map<String, String>?): Map<String, String> {
        // The caller's params are only used as signing input; the returned map holds the common
        // params plus signing fields, not these entries.
        val finalParams = HashMap<String, String>()
        if (params != null && params.isNotEmpty()) {
            finalParams.putAll(params)
        }

        val commonParams = buildCommonParams()
        var signature: String? = null
        // Whole seconds, e.g. 1700000000123 ms becomes "1700000000"; the same string is signed and
        // sent, so the two must stay identical.
        val signTimestamp = (System.currentTimeMillis() / 1000).toString()

        // KWKeyUtils or its native library may be absent; the signature then stays empty.
        try {
            // Throws ClassNotFoundException when the signing class is not on the classpath,
            // skipping the signing steps.
            Class.forName("com.quarinex.ss.util.encryption.KWKeyUtils")
            // Overwrites any caller-supplied guid, so the signed value matches the guid sent in
            // the common params.
            finalParams["guid"] = KwCommonUtils.kwConvertNull(commonParams["guid"])
            signature = "1_" + KWKeyUtils.sign(finalParams, signTimestamp, false)
        } catch (ignore: ClassNotFoundException) {
        } catch (ignore: UnsatisfiedLinkError) {
        }

        commonParams["signtimestamp"] = signTimestamp
        // When signing was skipped, the key is still present with an empty value.
        commonParams["signature"] = signature ?: ""
        return commonParams
    }

    fun generateWebCookies(): Map<String, String> {
        val commonParams = buildCommonParams()
        commonParams["showSubscribe"] = "1"
        commonParams["vname"] = DeviceInfo.getInstance().versionName ?: ""
        commonParams["track_appid"] = "1"
        return commonParams
    }

    /**
     * A LinkedHashMap keeps keys in insertion order, so iterating the result yields them in the
     * order written here.
     */
    private fun buildCommonParams(): MutableMap<String, String> {
        val guid = DeviceInfo.getInstance().deviceId
        val commonParams = LinkedHashMap<String, String>()
        commonParams["guid"] = guid ?: ""
        commonParams["platform"] = "android"
        commonParams["source"] = "android"
        commonParams["version"] = DeviceInfo.getInstance().versionCode.toString()
        commonParams["visitkey"] = AppPreferences.getVisitKey() ?: ""
        commonParams["citycode"] = ""
        commonParams["_synergy"] = "1"
        commonParams["usechannel"] = ChannelCouponUtils.getChannelCouponType()
        commonParams["usescenario"] = "1"
        commonParams["appcode"] = ServiceLocator.getService(AddressService::class.java).appCode

        val userType = NetworkUtils.getDeviceVersion()
        val imei = NULL_PLACEHOLDER
        val mac = NULL_PLACEHOLDER
        val model = if (userType.isNullOrBlank()) NULL_PLACEHOLDER else userType
        // IMEI and MAC are always the placeholder; with a blank device version the text is the
        // placeholder three times joined by "||", then Base64-encoded without line breaks.
        val source = "$imei||$model||$mac"
        val base64 = Base64.encodeToString(source.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        commonParams["fingerprint"] = base64

        val application = AppLifecycle.getInstance().application
        // Without an application instance the channel key is omitted.
        if (application != null) {
            commonParams["channel"] = CommonUtils.kwGetChannel(application)
        }

        val account = AccountManager.getInstance().account
        commonParams["uid"] = account.uid ?: ""
        commonParams["skey"] = account.skey ?: ""

        val storeNameCode = AppPreferences.getCurrentStoreNameCode()
        if (!storeNameCode.isNullOrBlank()) {
            // If encoding throws, the exception is logged and smstoreinfo is left out.
            try {
                commonParams["smstoreinfo"] = URLEncoder.encode(storeNameCode)
            } catch (e: Exception) {
                CommonUtils.logException(e)
            }
        }

        // Null when the container or its track proxy is missing; then neither tracking key is
        // added.
        val track = AppContainer.getInstance()?.trackProxy
            ?.fetchSessionId()
        if (track != null) {
            commonParams["track_sessionid"] = track
            // Both keys carry the same session id.
            commonParams["front-track"] = track
        }

        val shareKey = ShareKeyUtils.getShareKey()
        if (!shareKey.isNullOrBlank()) {
            commonParams["hserecomkey"] = shareKey
        }
        return commonParams
    }
}
