package com.quarinex.kibana2

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Build
import app.component.core.AppContainer
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.quarinex.component.function.kibana.KWKibanaException
import com.quarinex.component.function.net.ApiClient
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class KwKibanaWorker(
        private val kibanaer: KwKibanaer?,
        val context: Context,
        val debug: Boolean,
        private val appName: String,
        val deviceId: String?,
        private val traceUrlPath: String,
        private val metricUrlPath: String) : IKwKibanaWorker {

    companion object {
        private const val TYPE_TRACE = 1
        private const val TYPE_METRIC = 2
        private const val TYPE_LIVE = 3
        const val PINT_INTERVAL_MIN = 60

        private const val HTTP_CODE_200 = 200

        private const val HTTP_CODE_300 = 300

        private const val HTTP_CODE_400 = 400

        /**
         * 服务器报错
         */
        private const val LOG_TYPE_SERVER = "serverexception"
        /**
         * 请求超时
         */
        private const val LOG_TYPE_TIMEOUT = "timeoutxception"

        private const val EMPTY_TEXT = ""

        /**
         * 启动上报
         */
        private const val LOG_TYPE_LAUNCH = "launchtime"
        /**
         * 耗时上报
         */
        private const val LOG_TYPE_REQUEST = "reqtime"
        /**
         * 请求日志上报
         */
        private const val LOG_TYPE_LOG = "httplog"
        /**
         * Java crash
         */
        private const val LOG_TYPE_JAVA = "nativecrashexception"
        /**
         * Web crash
         */
        private const val LOG_TYPE_WEB = "webcrashexception"
        /**
         * 扫描信息上报
         */
        private const val LOG_TYPE_SCAN = "scaninfo"

        private val webViewStatusCodeMap: Map<Int, String> = mapOf(
                -1 to "ERROR_UNKNOWN",
                -2 to "ERROR_HOST_LOOKUP",
                -3 to "ERROR_UNSUPPORTED_AUTH_SCHEME",
                -4 to "ERROR_AUTHENTICATION",
                -5 to "ERROR_PROXY_AUTHENTICATION",
                -6 to "ERROR_CONNECT",
                -7 to "ERROR_IO",
                -8 to "ERROR_TIMEOUT",
                -9 to "ERROR_REDIRECT_LOOP",
                -10 to "ERROR_UNSUPPORTED_SCHEME",
                -11 to "ERROR_FAILED_SSL_HANDSHAKE",
                -12 to "ERROR_BAD_URL",
                -13 to "ERROR_FILE",
                -14 to "ERROR_FILE_NOT_FOUND",
                -15 to "ERROR_TOO_MANY_REQUESTS"
        )
    }

    private var pingValue: Float? = null
    private var batchLog: Boolean? = null

    private val mGson: Gson by lazy {
        GsonProvider.createGson()
    }

    private val appVersion: String by lazy {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    private fun runOnExecutor(block: () -> Unit) {
        kibanaer?.runOnExecutor(block)
    }

    private fun generateParams(): JSONObject {
        val params = kibanaer?.selfParams?.toMap()
        var params1: JSONObject? = null
        if (params != null) {
            params1 = JSONObject(params)
        }
        if (params1 == null) {
            params1 = JSONObject()
        }
        params1.put("device", "android")
        params1.put("devicetype", Build.BRAND + Build.MODEL)
        params1.put("", Build.VERSION.RELEASE)
        params1.put("env", if (debug) "test" else EMPTY_TEXT)
        params1.put("version", appVersion)
        pingValue?.let {
            params1.put("pingValue", it)
        }
        AppContainer.getInstance()?.authAccount?.let {
            val kibanaUid = it.kibanaUid ?: it.uid
            kibanaUid?.let { params1.put("uid", it) }
        }
        if (deviceId != null) {
            params1.put("deviceid", deviceId)
        }
        KwKibanaConfig.fetchNetType(context)?.let {
            params1.put("nettype", it)
        }
        KwKibanaConfig.getNetworkOperatorName(context)?.let {
            params1.put("carrier", it)
        }
        params1.put("timestamp", System.currentTimeMillis())
        return params1
    }

    private fun buildPostTraceUrl(): String {
        return String.format("https://collector.example/trace/%s/collect?source=%s", traceUrlPath, appName)
    }

    private fun buildPostMetricUrl(): String {
        return String.format("https://collector.example/trace/%s/collect?source=%s", metricUrlPath, appName)
    }

    private fun buildPostLiveUrl(): String {
        return "https://collector.example/trace/livetrace/collect?source=liveandroid"
    }

    private fun postData(logType: Int, body: String?) {
        val postUrl = when (logType) {
            TYPE_TRACE -> buildPostTraceUrl()
            TYPE_METRIC -> buildPostMetricUrl()
            TYPE_LIVE -> buildPostLiveUrl()
            else -> null
        }
        if (postUrl.isNullOrEmpty()) {
            return
        }
        val isAllowed = kibanaer?.kibanaFilter?.isAllowed(postUrl + "-" + body)
        if (isAllowed != true) {
            return
        }
        val isSampled = kibanaer?.kibanaFilter?.isSampled(postUrl + "-" + body)
        if (isSampled != true) {
            return
        }
        if (batchLog != true) {
            execPostData(postUrl, body)
        }
    }

    private fun execPostData(postUrl: String, body: String?) {
        try {
            val requestBody = KwKibanaConfig.createRequestBody(body)
            val service = ApiClient.create(KwPrismService::class.java)
            service.kwPostData(postUrl, requestBody).execute()
        } catch (e: Exception) {
        }
    }

    private fun kwReportResponse(resp: Response?, response: String?, type: Int?) {
        val ac = resp?.request() ?: return
        val requestUrl = ac.url().toString()
        val builder = StringBuilder()
        builder.append("##")
                .append("requestUrl:")
                .append(requestUrl)
                .append("##")

        if (ac.body() is FormBody) {
            val formBody = ac.body() as FormBody
            builder.append("params:")
            val stringBuilder = StringBuilder()
            for (i in 0 until formBody.size()) {
                stringBuilder.append(formBody.name(i)).append("=").append(formBody.value(i)).append(",")
            }
            if (stringBuilder.length > KwKibanaConfig.MAX_POST_LENGTH) {
                builder.append(stringBuilder.substring(0, KwKibanaConfig.MAX_POST_LENGTH)).append("stack trace too large")
            } else {
                builder.append(stringBuilder.toString())
            }
        }
        builder.append("##")
                .append("headers:")
                .append(ac.headers().toString())
                .append("##")
                .append("statusCode:")
                .append(resp.code())
                .append("##")
                .append("responseHeaders:")
                .append(resp.headers().toString())
                .append("##")
                .append("response:")
                .append(response)
        val json = generateParams()
        json.put("domain", Uri.parse(requestUrl).host)
        json.put("remoteip", KwKibanaConfig.kwGenerateIp(requestUrl))
        json.put("url", requestUrl)
        json.put("info", builder.toString())
        json.put("method", resp.request().method())
        val httpCode = resp.code()
        json.put("httpcode", httpCode)
        if (httpCode >= HTTP_CODE_400) {
            json.put("logtype", LOG_TYPE_SERVER)
        } else if (httpCode in HTTP_CODE_200 until HTTP_CODE_300) {
            json.put("logtype", if (type == 1) {
                "logicexception"
            } else {
                LOG_TYPE_LOG
            })
        }
        json.put("alarm", type?.toString() ?: EMPTY_TEXT)
        //匹配状态码
        KwKibanaConfig.parseWithRegex(2, "\"(errno|code|errcode|errCode|errorCode|resultCode|r)\":\"?(\\d+)\"?", response)?.let {
            json.put("errcode", it)
        }
        //匹配错误信息
        KwKibanaConfig.parseWithRegex(2, "\"(msg|errmsg|errMsg|message)\":\"(.*?)\"", response)?.let {
            json.put("errmsg", it)
        }
        postData(TYPE_TRACE, json.toString())
    }

    override fun kwReportKibanaException(exception: KWKibanaException?) {
        runOnExecutor {
            if (kibanaer?.kibanaFilter?.isEnabled() != true) return@runOnExecutor
            if (exception == null) return@runOnExecutor
            val params = generateParams()
            val builder = StringBuilder()
            exception.dataJson?.let {
                it.entries.forEach { entry ->
                    val key = entry.key
                    val value = entry.value
                    if (key.isNullOrEmpty() || value.isNullOrEmpty())
                        return@forEach
                    builder.append("###").append(key).append(":").append(value)
                }
            }
            params.put("info", builder.toString())
            params.put("logtype", exception.logType)
            val postData = params.toString()
            postData(TYPE_TRACE, postData)
        }
    }

    override fun kwReportKibanaLaunchTime(duration: Long) {
        runOnExecutor(LaunchTimeReport(duration, this))
    }

    override fun kwReportKibanaRequestTime(reqTime: Long, url: String?, method: String?, params: MutableMap<String, String>?, code: Int) {
        runOnExecutor(RequestTimeReport(url, method, this, code, reqTime, params))
    }

    override fun kwReportRequestError(method: String?, url: String?, params: MutableMap<String, String>?, headers: MutableMap<String, String>?, e: Exception?) {
        runOnExecutor {
            if (kibanaer?.kibanaFilter?.isEnabled() != true) return@runOnExecutor
            val builder = StringBuilder()
            builder
                    .append("##")
                    .append("requestUrl:").append(url)
                    .append("##")
                    .append("params:").append(if (params == null) EMPTY_TEXT else mGson.toJson(params))
                    .append("##")
                    .append("headers:").append(mGson.toJson(headers))

            if (e is VolleyError) {
                val networkResponse = e.networkResponse
                if (networkResponse != null) {
                    val string = try {
                        String(networkResponse.data, Charset.forName(HttpHeaderParser.parseCharset(networkResponse.headers)))
                    } catch (ex: UnsupportedEncodingException) {
                        String(networkResponse.data, Charsets.UTF_8)
                    }

                    builder.append("##")
                            .append("statusCode:")
                            .append(networkResponse.statusCode)
                            .append("##")
                            .append("responseHeaders:")
                            .append(mGson.toJson(networkResponse.headers))
                            .append("##")
                            .append("response:")
                            .append(string)
                } else {
                    builder.append("##")
                            .append("volleyError:")
                            .append(e.javaClass.name)
                            .append("##")
                            .append("cause:")
                            .append(e.message)
                }
            }

            val json = generateParams()
            json.put("info", builder.toString())
            json.put("domain", Uri.parse(url).host)
            json.put("remoteip", KwKibanaConfig.kwGenerateIp(url))
            json.put("url", Uri.parse(url).buildUpon().clearQuery())
            json.put("logtype", if (e is TimeoutError) LOG_TYPE_TIMEOUT else LOG_TYPE_SERVER)
            json.put("method", method)
            postData(TYPE_TRACE, json.toString())
        }
    }

    override fun kwReportBusError(method: String?, url: String?, params: MutableMap<String, String>?, headers: MutableMap<String, String>?, response: String?) {
        runOnExecutor(RequestFailureReport(url, response, this, params, headers, method))
    }

    override fun kwLivePushEvent(jsonObject: JSONObject?) {
        runOnExecutor {
            if (kibanaer?.kibanaFilter?.isEnabled() != true) return@runOnExecutor
            if (jsonObject == null) return@runOnExecutor
            jsonObject.put("guid", deviceId)
            jsonObject.put("platform", "android")
            jsonObject.put("", Build.VERSION.RELEASE)
            AppContainer.getInstance()?.authAccount?.let {
                val kibanaUid = it.kibanaUid ?: it.uid
                kibanaUid?.let {
                    jsonObject.put("uid", it)
                }
            }
            KwKibanaConfig.getNetworkOperatorName(context)?.let {
                jsonObject.put("", it)
            }
            KwKibanaConfig.fetchNetType(context)?.let {
                jsonObject.put("nettype", it)
            }
            val device = JSONObject()
            device.put("brand", Build.BRAND)
            device.put("model", Build.MODEL)
            jsonObject.put("device", device)
            jsonObject.put("timestamp", System.currentTimeMillis())
            postData(TYPE_LIVE, jsonObject.toString())
        }
    }

    override fun kwReportResponse(resp: Response?, response: String?) {
        runOnExecutor(HttpResponseCheck(resp, this, response))
    }

    override fun kwReportRetrofitException(request: Request?, e: Exception?) {
        runOnExecutor(TimeoutReport(request, e, this))
    }

    override fun kwReportJavaCrash(ex: Throwable?) {
        runOnExecutor(NativeCrashReport(ex, this))
    }

    override fun kwReportWebCrash(errorCode: Int, failingUrl: String?, description: CharSequence?) {
        runOnExecutor(WebCrashReport(failingUrl, this, description, errorCode))
    }

    override fun kwStartBatchTimer(enable: Boolean, batchInterval: Int, batchNumber: Int) {
    }

    override fun kwUpdateExtras(key: String?, value: String?) {
        throw UnsupportedOperationException("UnSupport")
    }

    override fun kwReportKibanaScanInfo(duration: Long, channel: String) {
        runOnExecutor {
            val json = generateParams()
            json.put("logtype", LOG_TYPE_SCAN)
            json.put("logvalue", duration)
            json.put("info", channel)
            json.toString()
            postData(TYPE_METRIC, json.toString())
        }
    }

    override fun kwReportAnr(anr: String?) {
    }

    override fun startPingCycle(interval: Int?, pingUrl: String?) {
        if (pingUrl.isNullOrEmpty() || interval == null) return
        (context as? Application)?.registerActivityLifecycleCallbacks(PingLifecycleCallbacks(interval, this, pingUrl))
    }

    override fun kwSetFilterConfig(config: String?) {
    }
}
