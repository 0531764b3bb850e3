/*
 * Turns app events into JSON reports and posts them to a trace, metric or live collector endpoint.
 * The events are crashes, WebView load failures, HTTP responses, request errors, timeouts, launch
 * and request timings, scan info and live-push events. Most public methods wrap their arguments in
 * a small function-object class and hand it to the kibanaer's executor. Each report starts from
 * the shared fields of generateParams, adds its own fields and goes through postData. postData
 * sends only when the filter both allows and samples the report. pingValue is set by the ping
 * lifecycle callback and then rides along on every later report built by generateParams.
 */
package com.quarinex.kibana2

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import app.component.core.AppContainer
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quarinex.component.function.kibana.KWKibanaException
import com.quarinex.component.function.net.ApiClient
import java.io.PrintWriter
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.net.SocketTimeoutException
import java.nio.charset.Charset
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * traceUrlPath and metricUrlPath become the path segment of the trace and metric URLs, and appName
 * becomes their source query value. debug switches env to "test", and deviceId is added to reports
 * only when non-null.
 */
class KwKibanaWorker(
        private val kibanaer: KwKibanaer?,
        val context: Context,
        val debug: Boolean,
        private val appName: String,
        val deviceId: String?,
        private val traceUrlPath: String,
        private val metricUrlPath: String) : IKwKibanaWorker {

    companion object {
        /**
         * These three codes pick the endpoint in postData; any other value makes postData return
         * without sending.
         */
        private const val TYPE_TRACE = 1
        private const val TYPE_METRIC = 2
        private const val TYPE_LIVE = 3
        /**
         * Lower bound, in seconds, for the ping interval in PingLifecycleCallbacks; smaller
         * requested intervals are raised to it.
         */
        const val PINT_INTERVAL_MIN = 60

        /**
         * Responses with codes from this value up to, but not including, HTTP_CODE_300 count as
         * successful when the private kwReportResponse chooses a logtype.
         */
        private const val HTTP_CODE_200 = 200

        private const val HTTP_CODE_300 = 300

        /**
         * Codes at or above this value are logged as server exceptions and are the ones
         * HttpResponseCheck gates with filterCommon.
         */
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

        /**
         * The names match the WebViewClient ERROR_* constants, so WebCrashReport can attach a
         * readable name for the failure code; codes not in the map are reported with an empty
         * name.
         */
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

    /**
     * Null until the first ping result parses as a number; once set it is added to every report
     * built by generateParams, and a later unparsable result sets it back to null.
     */
    private var pingValue: Float? = null
    /**
     * postData sends only when this is not true, so both null and false let reports through.
     */
    private var batchLog: Boolean? = null

    /**
     * Pretty-printing and no HTML escaping, so maps serialised into the info text keep characters
     * such as < and = readable.
     */
    private val mGson: Gson by lazy {
        GsonProvider.createGson()
    }

    /**
     * Read from the package manager once, on the first report that needs it, then reused.
     */
    private val appVersion: String by lazy {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    /**
     * When kibanaer is null the block is dropped without running, so no report of any kind is
     * sent.
     */
    private fun runOnExecutor(block: () -> Unit) {
        kibanaer?.runOnExecutor(block)
    }

    /**
     * Builds a fresh base object per report. The kibanaer's selfParams go in first, so any of
     * their keys that match the fixed ones below (device, version, uid, timestamp and so on) are
     * overwritten by this method's values.
     */
    private fun generateParams(): JSONObject {
        val params = kibanaer?.selfParams?.toMap()
        var json: JSONObject? = null
        if (params != null) {
            json = JSONObject(params)
        }
        if (json == null) {
            json = JSONObject()
        }
        json.put("device", "android")
        json.put("devicetype", Build.BRAND + Build.MODEL)
        json.put("", Build.VERSION.RELEASE)
        json.put("env", if (debug) "test" else EMPTY_TEXT)
        json.put("version", appVersion)
        pingValue?.let {
            json.put("pingValue", it)
        }
        // The uid is kibanaUid when present, otherwise uid; when both are null, or no account is
        // logged in, the key is left out.
        AppContainer.getInstance()?.authAccount?.let {
            val kibanaUid = it.kibanaUid ?: it.uid
            kibanaUid?.let { json.put("uid", it) }
        }
        if (deviceId != null) {
            json.put("deviceid", deviceId)
        }
        KwKibanaConfig.INSTANCE.fetchNetType(context)?.let {
            json.put("nettype", it)
        }
        KwKibanaConfig.INSTANCE.kwCarrier(context)?.let {
            json.put("carrier", it)
        }
        // The time the report object was built, not the time of the event, since reports are
        // assembled later on the executor.
        json.put("timestamp", System.currentTimeMillis())
        return json
    }

    /**
     * For example, traceUrlPath "orders" and appName "shop" give a URL whose path contains
     * trace/orders/collect and whose source query is shop.
     */
    private fun buildPostTraceUrl(): String {
        return String.format("https://collector.example/trace/%s/collect?source=%s", traceUrlPath, appName)
    }

    private fun buildPostMetricUrl(): String {
        return String.format("https://collector.example/trace/%s/collect?source=%s", metricUrlPath, appName)
    }

    /**
     * Fixed URL and source; unlike the other two URLs it ignores the constructor arguments.
     */
    private fun buildPostLiveUrl(): String {
        return "https://collector.example/trace/livetrace/collect?source=liveandroid"
    }

    /**
     * Single exit point for every report type; all reports pass through the same two filter checks
     * before anything is sent.
     */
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
        // The filter sees the URL and the JSON body joined by "-", so its patterns can match on
        // either part. A null filter or kibanaer yields null, which counts as not allowed.
        val isAllowed = kibanaer?.kibanaFilter?.filterWithRegex(postUrl + "-" + body)
        if (isAllowed != true) {
            return
        }
        // The second check is separate from the first, and the report is sent only when both
        // return true.
        val isSampled = kibanaer?.kibanaFilter?.matchWithRegex(postUrl + "-" + body)
        if (isSampled != true) {
            return
        }
        // When batchLog is true the report is simply not sent; nothing in this class queues it for
        // later.
        if (batchLog != true) {
            execPostData(postUrl, body)
        }
    }

    /**
     * Runs the HTTP call synchronously on the calling executor thread. The response is not read,
     * and any exception is caught and ignored, so a failed post is lost with no retry.
     */
    private fun execPostData(postUrl: String, body: String?) {
        try {
            val requestBody = KwKibanaConfig.INSTANCE.createRequestBody(body.orEmpty())
            val service = ApiClient.create(KwPrismService::class.java)
            service.kwPostData(postUrl, requestBody).execute()
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a trace for a completed OkHttp call. type is the alarm level from HttpResponseCheck,
     * for example 1 for a 4xx/5xx response. The info text joins the URL, form params, request
     * headers, status, response headers and body with "##" separators. A null response produces
     * nothing.
     */
    private fun kwReportResponse(resp: Response?, response: String?, type: Int?) {
        val request = resp?.request() ?: return
        val requestUrl = request.url().toString()
        val builder = StringBuilder()
        builder.append("##")
                .append("requestUrl:")
                .append(requestUrl)
                .append("##")

        // Only form-encoded bodies have their fields listed; other body types add no params
        // section.
        if (request.body() is FormBody) {
            val formBody = request.body() as FormBody
            builder.append("params:")
            val stringBuilder = StringBuilder()
            for (i in 0 until formBody.size()) {
                stringBuilder.append(formBody.name(i)).append("=").append(formBody.value(i)).append(",")
            }
            // A params string longer than MAX_POST_LENGTH is cut to exactly that many characters
            // before the marker text is appended.
            if (stringBuilder.length > KwKibanaConfig.INSTANCE.getMAX_POST_LENGTH()) {
                builder.append(stringBuilder.substring(0, KwKibanaConfig.INSTANCE.getMAX_POST_LENGTH())).append("stack trace too large")
            } else {
                builder.append(stringBuilder.toString())
            }
        }
        builder.append("##")
                .append("headers:")
                .append(request.headers().toString())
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
        json.put("remoteip", KwKibanaConfig.INSTANCE.kwGenerateIp(requestUrl))
        json.put("url", requestUrl)
        json.put("info", builder.toString())
        json.put("method", resp.request().method())
        val httpCode = resp.code()
        json.put("httpcode", httpCode)
        // For example, 404 or 500 give serverexception; 200 with type 1 gives logicexception, and
        // with any other type gives httplog. Codes 100–199 and 300–399 get no logtype at all.
        if (httpCode >= HTTP_CODE_400) {
            json.put("logtype", LOG_TYPE_SERVER)
        } else if (httpCode in HTTP_CODE_200 until HTTP_CODE_300) {
            json.put("logtype", if (type == 1) {
                "logicexception"
            } else {
                LOG_TYPE_LOG
            })
        }
        // The alarm level is sent as text, or as an empty string when no level was given.
        json.put("alarm", type?.toString() ?: EMPTY_TEXT)
        //匹配状态码
        KwKibanaConfig.INSTANCE.parseWithRegex(2, "\"(errno|code|errcode|errCode|errorCode|resultCode|r)\":\"?(\\d+)\"?", response)?.let {
            json.put("errcode", it)
        }
        //匹配错误信息
        KwKibanaConfig.INSTANCE.parseWithRegex(2, "\"(msg|errmsg|errMsg|message)\":\"(.*?)\"", response)?.let {
            json.put("errmsg", it)
        }
        postData(TYPE_TRACE, json.toString())
    }

    /**
     * Sent only when the filter switch is on and an exception was given. Each dataJson entry with
     * a non-empty key and value becomes "###key:value" in info, and the exception supplies the
     * logtype.
     */
    override fun kwReportKibanaException(exception: KWKibanaException?) {
        runOnExecutor {
            if (kibanaer?.kibanaFilter?.filterSwitch() != true) return@runOnExecutor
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

    /**
     * The method argument fills RequestTimeReport's domain parameter. That value is what gets
     * compared with the collector domains and written as domain.
     */
    override fun kwReportKibanaRequestTime(reqTime: Long, url: String?, method: String?, params: MutableMap<String, String>?, code: Int) {
        runOnExecutor(RequestTimeReport(url, method, this, code, reqTime, params))
    }

    /**
     * Sent only when the filter switch is on. For Volley errors that carry a network response, the
     * status, response headers and decoded body are appended. Volley errors without one add their
     * class name and message instead. Any other exception adds nothing beyond URL, params and
     * headers.
     */
    override fun kwReportRequestError(method: String?, url: String?, params: MutableMap<String, String>?, headers: MutableMap<String, String>?, e: Exception?) {
        runOnExecutor {
            if (kibanaer?.kibanaFilter?.filterSwitch() != true) return@runOnExecutor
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
                        // The charset comes from the response's Content-Type header; an unknown or
                        // malformed charset name falls back to UTF-8 instead of failing the
                        // report.
                        String(networkResponse.data, Charset.forName(HttpHeaderParser.parseCharset(networkResponse.headers)))
                    } catch (ex: UnsupportedEncodingException) {
                        String(networkResponse.data, Charsets.UTF_8)
                    } catch (ex: IllegalArgumentException) {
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
            json.put("remoteip", KwKibanaConfig.INSTANCE.kwGenerateIp(url))
            // The query string is removed from the reported URL, while remoteip is derived from
            // the full URL.
            json.put("url", Uri.parse(url).buildUpon().clearQuery())
            // Only a Volley TimeoutError is labelled as a timeout; every other error, including
            // non-Volley exceptions, is labelled a server exception.
            json.put("logtype", if (e is TimeoutError) LOG_TYPE_TIMEOUT else LOG_TYPE_SERVER)
            json.put("method", method)
            postData(TYPE_TRACE, json.toString())
        }
    }

    override fun kwReportBusError(method: String?, url: String?, params: MutableMap<String, String>?, headers: MutableMap<String, String>?, response: String?) {
        runOnExecutor(RequestFailureReport(url, response, this, params, headers, method))
    }

    /**
     * Unlike the other reports, this one writes into the caller's own JSONObject instead of a
     * generateParams base, so the caller's object is changed. Fields with the same names are
     * overwritten, and the result goes to the live endpoint.
     */
    override fun kwLivePushEvent(jsonObject: JSONObject?) {
        runOnExecutor {
            if (kibanaer?.kibanaFilter?.filterSwitch() != true) return@runOnExecutor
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
            KwKibanaConfig.INSTANCE.kwCarrier(context)?.let {
                jsonObject.put("", it)
            }
            KwKibanaConfig.INSTANCE.fetchNetType(context)?.let {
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

    /**
     * The response text is passed as HttpResponseCheck's third argument, which that class stores
     * as url. That text is then what filter4Trace receives and what is reported as response.
     */
    override fun kwReportResponse(resp: Response?, response: String?) {
        runOnExecutor(HttpResponseCheck(resp, this, response))
    }

    /**
     * Only SocketTimeoutException failures end up reported; TimeoutReport drops every other
     * exception.
     */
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

    /**
     * Always throws, so callers must not use it with this worker.
     */
    override fun kwUpdateExtras(key: String?, value: String?) {
        throw UnsupportedOperationException("UnSupport")
    }

    /**
     * Unlike most reports here, this one is not gated by the filter switch; postData's filters
     * still apply. The duration is logvalue and the channel is info.
     */
    override fun kwReportKibanaScanInfo(duration: Long, channel: String) {
        runOnExecutor {
            val json = generateParams()
            json.put("logtype", LOG_TYPE_SCAN)
            json.put("logvalue", duration)
            json.put("info", channel)
            postData(TYPE_METRIC, json.toString())
        }
    }

    override fun kwReportAnr(anr: String?) {
    }

    /**
     * Works only when context is an Application; otherwise nothing is registered. Each call
     * registers one more callback, so repeated calls ping repeatedly on each resume.
     */
    override fun startPingCycle(interval: Int?, pingUrl: String?) {
        if (pingUrl.isNullOrEmpty() || interval == null) return
        (context as? Application)?.registerActivityLifecycleCallbacks(PingLifecycleCallbacks(interval, this, pingUrl))
    }

    override fun kwSetFilterConfig(config: String?) {
    }

    /**
     * Runs on the executor via invoke and posts a Java crash as a trace with the stack trace and
     * the top activity name.
     */
    class NativeCrashReport(
            throwable: Throwable?,
            worker: KwKibanaWorker?
    ) : () -> Unit {
        private val throwable: Throwable?
        private val worker: KwKibanaWorker?
        override fun invoke() {
            sendNativeCrash()
        }

        private fun sendNativeCrash() {
            val throwable = throwable ?: return
            if (worker?.kibanaer?.kibanaFilter?.filterSwitch() != true) {
                return
            }
            val stackWriter = StringWriter()
            throwable.printStackTrace(PrintWriter(stackWriter))
            var stackTrace = stackWriter.toString()
            // The limit is 128 × 1024 − 1 = 131071 characters. The trace is cut to 131047
            // characters, and the 24-character suffix below brings it back to exactly 131071.
            if (stackTrace.length > 128 * 1024 - 1) { // 截断后连同后缀不超过 128 * 1024 - 1
                stackTrace = stackTrace.substring(0, 128 * 1024 - 1 - 24)
                stackTrace = "$stackTrace [stack trace too large]"
            }
            var topActivity: String? = null

            val activityManager: ActivityManager =
                    worker!!.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            // getRunningTasks(1) asks for at most one task; if none is returned, or it has no top
            // activity, the report says "unknown activity".
            val runningTaskInfo = activityManager.getRunningTasks(1)?.getOrNull(0)
            runningTaskInfo?.topActivity?.className?.let {
                topActivity = it
            }
            // worker is not null here, because the filter switch check above returns early for a
            // null worker.
            val obj: JSONObject = worker!!.generateParams()
            obj.put("logtype", LOG_TYPE_JAVA)
            obj.put("info", stackTrace)
            obj.put("url", topActivity ?: "unknown activity")
            val value = obj.toString()
            // Error and crash reports post as traces. The timing reports (launch and request
            // time) post as metrics.
            worker?.postData(TYPE_TRACE, value)
        }

        init {
            this.throwable = throwable
            this.worker = worker
        }


    }

    /**
     * Shared factory for the lazily built Gson of each worker.
     */
    object GsonProvider {
        fun createGson(): Gson {
            return GsonBuilder()
                    .setPrettyPrinting()
                    .disableHtmlEscaping()
                    .create()
        }
    }


    /**
     * Posts app launch duration as a metric; zero or negative durations are dropped, and no filter
     * switch check is made here.
     */
    class LaunchTimeReport(time: Long, worker: KwKibanaWorker?) : () -> Unit {
        private val time: Long
        private val worker: KwKibanaWorker?
        override fun invoke() {
            sendLaunchTime()
        }

        private fun sendLaunchTime() {
            if (time <= 0) {
                return
            }
            val obj: JSONObject = worker!!.generateParams()
            obj.put("logtype", LOG_TYPE_LAUNCH)
            obj.put("logvalue", time)
            val value = obj.toString()
            worker?.postData(TYPE_METRIC, value)
        }

        init {
            this.time = time
            this.worker = worker
        }


    }

    /**
     * Despite the name, it runs parsePingResponse synchronously on the executor thread. It stores
     * the result only if it parses as a float, so for example "23.5" gives 23.5f and any other
     * text clears pingValue.
     */
    fun pingCycleCoroutine(url: String) {
        pingValue = KwKibanaConfig.INSTANCE.parsePingResponse(url).toFloatOrNull()
    }

    /**
     * Reports a request whose response was flagged by the caller. Both URL and response must be
     * non-empty. filter4Trace returns the alarm level, or null to drop the report; level 1 is
     * logged as logicexception and any other level as httplog.
     */
    class RequestFailureReport(
            url: String?,
            response: String?,
            worker: KwKibanaWorker?,
            params: Map<String, String>?,
            headers: Map<String, String>?,
            method: String?
    ) : () -> Unit {
        private val url: String?
        private val response: String?
        private val worker: KwKibanaWorker?
        private val params: Map<String, String>?
        private val headers: Map<String, String>?
        private val method: String?
        override fun invoke() {
            sendRequestFailure()
        }

        private fun sendRequestFailure() {
            val url = url
            val response = response
            if (url.isNullOrEmpty() || response.isNullOrEmpty()) {
                return
            }
            val alarmLevel = worker?.kibanaer?.kibanaFilter?.filter4Trace(
                    url,
                    response,
                    null
            ) ?: return
            val stringBuilder = StringBuilder("##")
            stringBuilder.append("requestUrl:").append(url)
                    .append("##")

            stringBuilder.append("params:")
            stringBuilder.append(if (params == null) "" else worker!!.mGson.toJson(params))
                    .append("##")
            stringBuilder.append("headers:").append(worker!!.mGson.toJson(headers))
                    .append("##")
            stringBuilder.append("response:").append(response)
            val obj: JSONObject = worker!!.generateParams()
            obj.put("info", stringBuilder.toString())
            obj.put("domain", Uri.parse(url).host)
            obj.put("remoteip", KwKibanaConfig.INSTANCE.kwGenerateIp(url))
            obj.put("url", Uri.parse(url).buildUpon().clearQuery())
            obj.put(
                    "logtype",
                    if (alarmLevel == 1) "logicexception" else LOG_TYPE_LOG
            )
            obj.put("method", method)
            obj.put("alarm", alarmLevel.toString())
            worker?.postData(TYPE_TRACE, obj.toString())
        }

        init {
            this.url = url
            this.response = response
            this.worker = worker
            this.params = params
            this.headers = headers
            this.method = method
        }


    }

    /**
     * Posts the duration and status code of one request as a metric; the second constructor
     * argument is the value compared against the collector domains.
     */
    class RequestTimeReport(
            url: String?,
            domain: String?,
            worker: KwKibanaWorker?,
            code: Int,
            time: Long,
            params: Map<String, String>?
    ) : () -> Unit {
        private val url: String?
        private val domain: String?
        private val worker: KwKibanaWorker?
        private val code: Int
        private val time: Long
        private val params: Map<String, String>?
        override fun invoke() {
            sendRequestTime()
        }

        private fun sendRequestTime() {
            val urlText = url
            val domainText = domain
            // 日志上报自身的域名不统计
            if (urlText.isNullOrEmpty() ||
                    domainText.isNullOrEmpty() ||
                    domainText == KwKibanaConfig.INSTANCE.getKIBANA_DOMAIN_PRISM() ||
                    domainText == KwKibanaConfig.INSTANCE.getKIBANA_DOMAIN_LOG_BEAT()
            ) {
                return
            }
            // Metrics for a URL are sent only when filter4Metric returns true; null or false drops
            // them.
            val enable = worker?.kibanaer?.kibanaFilter?.filter4Metric(urlText)
            if (enable != true) {
                return
            }
            val obj: JSONObject = worker!!.generateParams()
            // The code goes in as text here, while the trace reports put httpcode in as a number.
            obj.put("httpcode", code.toString())
            obj.put("logtype", LOG_TYPE_REQUEST)
            obj.put("logvalue", time)
            obj.put("url", urlText)
            obj.put("domain", domainText)
            obj.put("remoteip", KwKibanaConfig.INSTANCE.kwGenerateIp(urlText))

            if (params != null) {
                val gson = worker!!.mGson
                obj.put("info", gson.toJson(params))
            }

            val value = obj.toString()
            worker?.postData(TYPE_METRIC, value)
        }

        init {
            this.url = url
            this.domain = domain
            this.worker = worker
            this.code = code
            this.time = time
            this.params = params
        }
    }

    /**
     * Decides whether and at what alarm level a completed OkHttp response becomes a trace. The
     * third argument is stored in the url field but carries the response text passed in by the
     * public kwReportResponse.
     */
    class HttpResponseCheck(
            response: Response?,
            worker: KwKibanaWorker?,
            type: String?
    ) : () -> Unit {
        private val response: Response?
        private val worker: KwKibanaWorker?
        private val url: String?
        override fun invoke() {
            checkHttpResponse()
        }

        private fun checkHttpResponse() {
            val requestUrl = response?.request()?.url()?.toString()
            if (requestUrl.isNullOrEmpty()) {
                return
            }
            // Error responses need only filterCommon to pass and are always reported with alarm 1.
            // Other responses let filter4Trace choose the level, and a null level means no report.
            if (response!!.code() >= HTTP_CODE_400) {
                if (worker != null) {
                    val kibanaer = worker.kibanaer
                    val kibanaFilter = kibanaer?.kibanaFilter
                    val enable = kibanaFilter?.filterCommon(requestUrl)
                    if (enable != true) {
                        return
                    }

                    worker.kwReportResponse(response, url, 1)
                }
            } else {

                if (worker != null) {
                    val kibanaer = worker.kibanaer
                    val kibanaFilter = kibanaer?.kibanaFilter
                    val logLevel = kibanaFilter?.filter4Trace(
                            requestUrl,
                            url,
                            response.request()
                    ) ?: return

                    worker.kwReportResponse(response, url, logLevel)
                }
            }
        }

        init {
            this.response = response
            this.worker = worker
            this.url = type
        }
    }

    /**
     * Reports a request that failed with SocketTimeoutException; other exception types and
     * requests without a URL are ignored.
     */
    class TimeoutReport(
            request: Request?,
            e: Exception?,
            worker: KwKibanaWorker?
    ) : () -> Unit {
        private val request: Request?
        private val e: Exception?
        private val worker: KwKibanaWorker?
        override fun invoke() {
            sendTimeout()
        }

        private fun sendTimeout() {
            val url = request?.url()?.toString()
            if (url.isNullOrEmpty()) {
                return
            }
            // This check also rejects a null exception, since null is not an instance of any type.
            if (e !is SocketTimeoutException) {
                return
            }
            if (worker != null) {
                val kibanaer = worker.kibanaer
                val kibanaFilter = kibanaer?.kibanaFilter
                val enable = kibanaFilter?.filterCommon(url)
                if (enable != true) {
                    return
                }

                val stringBuilder = StringBuilder("##")
                stringBuilder.append("requestUrl:").append(url)
                        .append("##")
                // request is non-null here, because url was derived from it and checked non-empty
                // above. The form fields are listed in their percent-encoded form, unlike the
                // decoded form in the private kwReportResponse.
                val body = request!!.body() as? FormBody
                if (body != null) {
                    stringBuilder.append("params:")
                    val bodyBuilder = StringBuilder()
                    val size = body.size()
                    if (size > 0) {
                        // Equivalent to iterating the indices 0 until size; the size > 0 guard
                        // keeps index 0 from being read on an empty form.
                        var index = 0
                        while (true) {
                            bodyBuilder.append(body.encodedName(index)).append("=")
                                    .append(body.encodedValue(index)).append(",")
                            index++
                            if (index >= size) {
                                break
                            }
                        }
                    }
                    if (bodyBuilder.length > KwKibanaConfig.INSTANCE.getMAX_POST_LENGTH()) {
                        val cutStr = bodyBuilder.substring(0, KwKibanaConfig.INSTANCE.getMAX_POST_LENGTH())
                        stringBuilder.append(cutStr).append("stack trace too large")
                    } else {
                        stringBuilder.append(bodyBuilder.toString())
                    }
                }

                val obj: JSONObject = worker!!.generateParams()
                obj.put("domain", Uri.parse(url).host)
                obj.put("remoteip", KwKibanaConfig.INSTANCE.kwGenerateIp(url))

                obj.put("url", url)
                obj.put("info", stringBuilder.toString())
                obj.put("method", request.method())
                obj.put("logtype", LOG_TYPE_TIMEOUT)

                val value = obj.toString()
                worker?.postData(TYPE_TRACE, value)

            }
        }

        init {
            this.request = request
            this.e = e
            this.worker = worker
        }
    }

    /**
     * Reports a WebView page load failure; the URL must be non-empty and pass filterCommon. For
     * example, code −8 is sent with explain4statusCode ERROR_TIMEOUT, and a code such as 404 is
     * sent with an empty explanation.
     */
    class WebCrashReport(
            url: String?,
            worker: KwKibanaWorker?,
            e: CharSequence?,
            statusCode: Int
    ) : () -> Unit {
        private val url: String?
        private val worker: KwKibanaWorker?
        private val e: CharSequence?
        private val statusCode: Int
        override fun invoke() {
            sendWebCrash()
        }

        private fun sendWebCrash() {
            val url = url
            if (url.isNullOrEmpty()) {
                return
            }
            val enable = worker?.kibanaer?.kibanaFilter?.filterCommon(url)
            if (enable != true) {
                return
            }
            val obj: JSONObject = worker!!.generateParams()
            obj.put("logtype", LOG_TYPE_WEB)
            obj.put("url", url)
            obj.put("info", e ?: "")
            obj.put("statusCode", statusCode)
            obj.put(
                    "explain4statusCode",
                    webViewStatusCodeMap[statusCode] ?: ""
            )

            val value = obj.toString()
            worker?.postData(TYPE_TRACE, value)
        }

        init {
            this.url = url
            this.worker = worker
            this.e = e
            this.statusCode = statusCode
        }
    }

    /**
     * 应用回到前台时，距上次 ping 超过 interval 秒（至少 PINT_INTERVAL_MIN）就在上报线程上 ping 一次，结果随日志带上
     */
    class PingLifecycleCallbacks(interval: Int, private val worker: KwKibanaWorker, private val url: String) : Application.ActivityLifecycleCallbacks {
        /**
         * For example, interval 30 becomes 60 × 1000 = 60000 ms, and interval 120 becomes 120000
         * ms.
         */
        private val intervalMillis = maxOf(interval, PINT_INTERVAL_MIN) * 1000L
        /**
         * Starting at zero makes the first resumed activity always trigger a ping.
         */
        private var lastPing = 0L

        override fun onActivityResumed(activity: Activity) {
            val now = System.currentTimeMillis()
            // lastPing is updated before the ping is queued, so a slow or failed ping still blocks
            // the next one for the whole interval. The ping itself runs on the executor, off the
            // thread that delivers lifecycle callbacks.
            if (now - lastPing >= intervalMillis) {
                lastPing = now
                worker.runOnExecutor { worker.pingCycleCoroutine(url) }
            }
        }

        /**
         * The remaining lifecycle events are not needed for pinging and are left empty.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
