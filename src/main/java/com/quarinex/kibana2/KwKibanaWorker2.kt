/*
 * Turns app events (custom exceptions, HTTP timings and responses, request timeouts, Java crashes,
 * ANRs and WebView load errors) into JSON log records and sends them to a remote log endpoint
 * chosen by log type. Each report method with a body hands its work to the kibanaer's executor. It
 * then checks one of the kibanaFilter gates, builds a base record with generateParams, adds the
 * event's own fields and calls postData. postData applies two more regex gates. It then either
 * queues the record in KwBatchPolicy or posts it at once through execPostData; queuing happens
 * only for req-time records, and only after kwStartBatchTimer has switched batching on.
 */
package com.quarinex.kibana2

import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import android.os.Build
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quarinex.component.function.kibana.KWKibanaException
import com.quarinex.component.function.net.ApiClient
import app.component.core.AppContainer
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import java.io.PrintWriter
import java.io.StringWriter
import java.net.SocketTimeoutException
import org.json.JSONArray
import org.json.JSONObject

/**
 * kibanaer supplies the executor, the filter gates and extra base fields. When it is null,
 * runOnExecutor runs nothing, so every report is dropped. debug picks the env value "test" or
 * "pro", and a non-null deviceId becomes deviceid in each record.
 */
class KwKibanaWorker2(private val kibanaer: KwKibanaer?, val context: Context, val debug: Boolean, private val appName: String, val deviceId: String?) : IKwKibanaWorker {

    private var pingValue: Float? = null
    /**
     * Null until kwStartBatchTimer runs. postData queues a record only when this is exactly true.
     */
    private var batchLog: Boolean? = null
    /**
     * Set only when batching is switched on. A later call with false keeps this policy but stops
     * postData from adding new records to it.
     */
    private var mBatchPolicy: KwBatchPolicy? = null

    private val mGson: Gson
        get() = mGsonDelegate.value

    private val appVersion: String
        get() = appVersionDelegate.value

    /**
     * Pretty-printing without HTML escaping, so characters such as < or = in header values stay
     * literal. It is built on first use, which here is only for request headers.
     */
    private val mGsonDelegate = lazy { GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create() }

    /**
     * Read from the package manager once, when the first record is built, then reused for every
     * record's version field.
     */
    private val appVersionDelegate = lazy { context.packageManager.getPackageInfo(context.packageName, 0).versionName }

    private val logTypeSupportBatch = listOf(LOG_TYPE_REQUEST) // 支持批量上传的日志记录

    /**
     * Empty body, like the other no-op overrides below, so calls to it send nothing.
     */
    override fun kwReportKibanaLaunchTime(duration: Long) {
    }

    override fun kwReportKibanaScanInfo(duration: Long, channel: String) {
    }

    override fun kwReportKibanaException(exception: KWKibanaException?) {
        runOnExecutor {
            // Needs filterSwitch on and a non-null exception. Each entry of the data map with a
            // non-empty key and value is appended as ###key:value. For example, {a=1, b=""} gives
            // info "<logType> --- ###a:1".
            if (kibanaer?.kibanaFilter?.filterSwitch() == true && exception != null) {
                val logData = generateParams()
                val info = StringBuilder()
                val data = exception.getDataJson()
                if (data != null) {
                    val entries = data.entries
                    for ((key, value) in entries) {
                        if (key.isNullOrEmpty()) continue
                        if (value.isNullOrEmpty()) continue
                        info.append("###")
                        info.append(key)
                        info.append(":")
                        info.append(value)
                    }
                }
                logData.put("info", exception.getLogType() + " --- " + info)
                postData(LOG_TYPE_DEFINE, logData)
            }
        }
    }

    override fun kwSetFilterConfig(config: String?) {
    }

    override fun kwReportKibanaRequestTime(reqTime: Long, url: String?, host: String?, headers: Map<String, String>?, statusCode: Int) {
        runOnExecutor {
            // Requests with no URL or host are dropped. So are requests whose host equals either
            // configured log domain, so calls to those domains produce no timing record.
            if (url.isNullOrEmpty()) return@runOnExecutor
            if (host.isNullOrEmpty()) return@runOnExecutor
            if (host == KwKibanaConfig.INSTANCE.getKIBANA_DOMAIN_PRISM() || host == KwKibanaConfig.INSTANCE.getKIBANA_DOMAIN_LOG_BEAT()) return@runOnExecutor
            if (kibanaer?.kibanaFilter?.filter4Metric(url) != true) return@runOnExecutor

            val json = this.generateParams()
            json.put("url", url)
            json.put("httpcode", statusCode.toString())
            json.put("domain", host)
            if (headers != null) json.put("info", mGson.toJson(headers))
            // logvalue carries the measured time, while the per-phase fields pkg, dns, tcp and ssl
            // are always sent as 0.
            json.put("logvalue", reqTime)
            json.put("pkg", 0)
            json.put("dns", 0)
            json.put("tcp", 0)
            json.put("ssl", 0)
            postData(LOG_TYPE_REQUEST, json)
        }
    }

    override fun kwReportResponse(response: Response?, resp: String?) {
        runOnExecutor {
            val url = response?.request()?.url()?.toString()
            if (response == null || url.isNullOrEmpty())
                return@runOnExecutor
            // Codes 400 and above are reported only when filterCommon accepts the URL, and always
            // with type 1. Other codes go to filter4Trace, and a non-null Int result from it is
            // passed on to decide whether anything is sent.
            if (response.code() >= HTTP_CODE_400) {
                if (kibanaer?.kibanaFilter?.filterCommon(url) == true) {
                    kwReportResponse(response, resp, 1)
                }
            } else {
                val filterResult = kibanaer?.kibanaFilter?.filter4Trace(url, resp, response.request())
                if (filterResult != null) {
                    kwReportResponse(response, resp, filterResult)
                }
            }
        }
    }

    private fun kwReportResponse(response: Response?, resp: String?, type: Int?) {
        // A type of 0 stops here; any other value goes on and is not used again. The info string
        // joins the URL, form params, request headers, status code, response headers and raw body,
        // separated by ##.
        if (type != null && type == 0) return
        if (response == null) return

        val request = response.request() ?: return
        val requestUrl = request.url().toString()

        val infoStr = StringBuilder()
        infoStr.append("##").append("requestUrl:").append(requestUrl).append("##")
        // Only form-encoded bodies are listed, as encoded name=value, pairs. Other body types add
        // no params section.
        if (request.body() is FormBody) {
            val body = request.body() as FormBody
            infoStr.append("params:")
            val params = StringBuilder()
            run {
                var i = 0
                val size = body.size()
                while (i < size) {
                    params.append(body.encodedName(i)).append("=")
                            .append(body.encodedValue(i)).append(",")
                    i++
                }
            }
            // Params longer than MAX_POST_LENGTH are cut to that many characters and a marker is
            // appended. For example, with a limit of 10, "a=1,b=22,c=3," becomes "a=1,b=22,c" plus
            // the marker.
            if (params.length > KwKibanaConfig.INSTANCE.getMAX_POST_LENGTH()) {
                infoStr.append(params.substring(0, KwKibanaConfig.INSTANCE.getMAX_POST_LENGTH()))
                infoStr.append("stack trace too large")
            } else {
                infoStr.append(params.toString())
            }
        }
        infoStr.append("##").append("headers:").append(request.headers().toString())
                .append("##").append("statusCode:").append(response.code())
                .append("##").append("responseHeaders:").append(response.headers().toString())
                .append("##").append("response:").append(resp)

        val codeStr = response.code().toString()
        val logData = generateParams()
        logData.put("url", requestUrl)
        val domain = Uri.parse(requestUrl).host
        logData.put("domain", domain)
        logData.put("info", infoStr.toString())
        logData.put("httpcode", codeStr)
        // The pattern's second group is the digits after any of the listed keys, quoted or not. A
        // body containing "code":"1001" therefore yields 1001 when parseWithRegex returns that
        // group.
        val errno = KwKibanaConfig.INSTANCE.parseWithRegex(2, "\"(errno|code|errcode|errCode|errorCode|resultCode|r)\":\"?(\\d+)\"?", resp)
        if (errno != null) logData.put("errcode", errno)
        // The capture is lazy and ends at the first following quote, so an escaped quote inside
        // the message cuts it short.
        val errmsg = KwKibanaConfig.INSTANCE.parseWithRegex(2, "\"(msg|errmsg|errMsg|message)\":\"(.*?)\"", resp)
        if (errmsg != null) logData.put("errmsg", errmsg)
        // Codes 400 and above post as server-exp and 200 to 299 as logic-exp. Anything else, such
        // as a 302 that filter4Trace let through, builds the record but posts nothing.
        if (response.code() >= HTTP_CODE_400) {
            postData(LOG_TYPE_SERVER, logData)
            return
        }
        if (response.code() in HTTP_CODE_200..(HTTP_CODE_300 - 1)) {
            postData(LOG_TYPE_LOGIC, logData)
            return
        }
    }

    override fun kwReportRequestError(method: String?, url: String?, params: Map<String, String>?, headers: Map<String, String>?, e: Exception?) {
    }

    override fun kwReportRetrofitException(request: Request?, e: Exception?) {
        runOnExecutor {
            val url = request?.url()?.toString()
            if (request == null || url.isNullOrEmpty()) return@runOnExecutor
            // Only SocketTimeoutException is reported, and only for URLs that filterCommon
            // accepts; other exceptions are ignored. URL and form params are written the same way
            // as in kwReportResponse, and the HTTP method is added as its own field.
            if(e is SocketTimeoutException) {
                val isUrlAllowed = kibanaer?.kibanaFilter?.filterCommon(url) == true
                if(isUrlAllowed) {
                    val infoStr = StringBuilder()
                    infoStr.append("##").append("requestUrl:").append(url).append("##")
                    if (request.body() is FormBody) {
                        val body = request.body() as FormBody
                        infoStr.append("params:")
                        val params = StringBuilder()
                        run {
                            var i = 0
                            val size = body.size()
                            while (i < size) {
                                params.append(body.encodedName(i)).append("=")
                                        .append(body.encodedValue(i)).append(",")
                                i++
                            }
                        }
                        if (params.length > KwKibanaConfig.INSTANCE.getMAX_POST_LENGTH()) {
                            infoStr.append(params.substring(0, KwKibanaConfig.INSTANCE.getMAX_POST_LENGTH()))
                            infoStr.append("stack trace too large")
                        } else {
                            infoStr.append(params.toString())
                        }
                    }
                    val logData = generateParams()
                    logData.put("url", url)
                    val domain = Uri.parse(url).host
                    logData.put("domain", domain)
                    logData.put("info", infoStr.toString())
                    logData.put("method", request.method())
                    postData(LOG_TYPE_TIMEOUT, logData)
                }
            }
        }
    }

    override fun kwReportBusError(method: String?, url: String?, params: Map<String, String>?, headers: Map<String, String>?, response: String?) {
    }

    override fun startPingCycle(interval: Int?, host: String?) {
    }

    override fun kwReportJavaCrash(ex: Throwable?) {
        runOnExecutor {
            if(ex == null) return@runOnExecutor
            val isEnable = kibanaer?.kibanaFilter?.filterSwitch() == true
            if (!isEnable) return@runOnExecutor

            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            ex.printStackTrace(printWriter)
            var crashInfo = writer.toString()
            // The printed stack trace is capped. Past 131071 characters it keeps the first 131047
            // and appends a marker.
            if (crashInfo.length > 131071) {
                crashInfo = crashInfo.substring(0, 131047) + " [stack trace too large]"
            }

            // The class name of the top activity in the first running task is used as context. If
            // any step yields null, info starts with "null --- ".
            val activeManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningTasks = activeManager.getRunningTasks(1)
            var runningActivity: String? = null
            if(runningTasks != null) {
                val runningTaskInfo = runningTasks.getOrNull(0)
                if(runningTaskInfo != null) {
                    val topActivity = runningTaskInfo?.topActivity
                    if(topActivity != null) {
                        runningActivity = topActivity.className
                    }
                }
            }
            val activity = runningActivity
            val logData = generateParams()
            logData.put("info", "$activity --- $crashInfo")
            postData(LOG_TYPE_JAVA, logData)
        }
    }

    override fun kwReportAnr(anr: String?) {
        runOnExecutor {
            // Null or empty text is dropped, and sending needs filterSwitch on.
            if(anr == null || anr.isNullOrEmpty()) return@runOnExecutor
            val isEnable = kibanaer?.kibanaFilter?.filterSwitch() == true
            if(!isEnable) return@runOnExecutor
            var anrInfo = anr
            // Text longer than 131071 characters keeps its first 131050 and has a marker appended.
            if (anr.length > 131071) {
                anrInfo = anr.substring(0, 131050) + " [anr info too large]"
            }
            val logData = generateParams()
            logData.put("info", anrInfo)
            postData(LOG_TYPE_ANR, logData)
        }
    }

    override fun kwReportWebCrash(errorCode: Int, url: String?, description: CharSequence?) {
        runOnExecutor {
            if(url.isNullOrEmpty()) return@runOnExecutor
            val isEnable = kibanaer?.kibanaFilter?.filterCommon(url) == true
            if(!isEnable) return@runOnExecutor
            val logData = generateParams()
            logData.put("url", url)
            // The code is looked up in webViewStatusCodeMap, so -8 gives
            // "description---ERROR_TIMEOUT" and an unlisted code gives "description---null". A
            // null description shows as "null".
            logData.put("info", "$description" +"---"+ webViewStatusCodeMap[errorCode])
            logData.put("httpcode", errorCode.toString())
            postData(LOG_TYPE_WEBVIEW, logData)
        }
    }

    override fun kwUpdateExtras(key: String?, value: String?) {
        // Always throws, so callers must not use this worker for extras.
        throw UnsupportedOperationException("UnSupport")
    }

    // 开启批量上传的定时器
    override fun kwStartBatchTimer(batchLog: Boolean, batchInterval: Int, batchNumber: Int) {
        // The flag is stored even when false, and postData reads it for every record. A new
        // KwBatchPolicy is created and started only when the flag is true.
        this.batchLog = batchLog
        if (batchLog) {
            val policy = KwBatchPolicy(this, batchInterval, batchNumber)
            policy.start()
            mBatchPolicy = policy
        }
    }

    ///////private operations begin///////

    private fun generateParams(): JSONObject {
        // selfParams are copied first, so the fixed fields below overwrite any key of the same
        // name that selfParams holds.
        val params = kibanaer?.selfParams?.toMap()
        val json = if(params != null) JSONObject(params) else JSONObject()
        json.put("appcode", appName)
        deviceId?.let { json.put("deviceid", it) }
        json.put("terminal", "android")
        json.put("devicetype", Build.BRAND + Build.MODEL)
        json.put("os", Build.VERSION.RELEASE)
        json.put("env", if (this.debug) "test" else "pro")
        json.put("version", this.appVersion)
        val container = AppContainer.getInstance()
        // uid prefers the account's kibanaUid and falls back to its uid. With no account, no uid
        // is sent.
        var kibanaUid : String? = null
        val authAccount = container?.authAccount
        if(authAccount != null) {
            kibanaUid = authAccount.kibanaUid
            if(kibanaUid == null) {
                kibanaUid = authAccount.uid
            }
        }
        if(kibanaUid != null)
            json.put("uid", kibanaUid)
        KwKibanaConfig.INSTANCE.fetchNetType(context)?.let { json.put("nettype", it) }
        KwKibanaConfig.INSTANCE.kwCarrier(context)?.let { json.put("carrier", it) }
        pingValue?.let { json.put("pingValue", it) }
        var sessionId : String? = null
        val trackProxy = AppContainer.getInstance()?.trackProxy
        if(trackProxy != null) {
            sessionId = trackProxy.fetchSessionId()
        }
        if (sessionId != null)
            json.put("sessionid", sessionId)
        // exectime is when the record was built. postData adds reporttime at send time, but only
        // for records it posts at once.
        json.put("exectime", System.currentTimeMillis())
        return json
    }

    ///////private operations end///////

    ///////async operations begin///////
    private fun runOnExecutor(block: () -> Unit) {
        // With no kibanaer, the block is dropped rather than run on the calling thread.
        kibanaer?.runOnExecutor(block)
    }

    override fun kwLivePushEvent(jsonObject: JSONObject?) {
    }

    private fun postData(logType: String, logData: JSONObject) {
        // The log type fills the path segment, so each type posts to its own bulk endpoint.
        val postUrl = String.format("https://logs.example/api/v1/log/%s/bulk", logType)
        // Both filterWithRegex and matchWithRegex must return true for the string "<url>-<record
        // JSON>". A false or null result from either drops the record without notice.
        val allowed = kibanaer?.kibanaFilter?.filterWithRegex("$postUrl-$logData") == true
        if (!allowed) return
        val batchAllowed = kibanaer?.kibanaFilter?.matchWithRegex("$postUrl-$logData") == true
        if (!batchAllowed) return

        // Only req-time records are queued, and only while batching is on. All others go out at
        // once as a one-element array that holds the record as a JSON string, not as an object.
        if(batchLog == true && logTypeSupportBatch.contains(logType)) {
            mBatchPolicy?.add(logType, logData)
        } else {
            val batchData = JSONArray()
            logData.put("reporttime", System.currentTimeMillis())
            batchData.put(logData.toString())
            execPostData(postUrl, batchData)
        }
    }

    private fun execPostData(postUrl: String, batchData: JSONArray) {
        try {
            // The body sent is {"v":"1","log":[...]}, built through createRequestBody. execute()
            // blocks the current thread, and every caller here reaches it from inside
            // runOnExecutor. Any exception while building or sending is caught and dropped.
            val params = JSONObject()
            params.put("v", "1")
            params.put("log", batchData)
            val paramJson = params.toString()
            val reqBody = KwKibanaConfig.INSTANCE.createRequestBody(paramJson)
            val service = ApiClient.create(KwPrismService::class.java)
            service.kwPostData(postUrl, reqBody).execute()
        } catch (e: Exception) {
        }
    }

    /**
     * Sends a ready-made array as it stands on the executor. It skips the filter gates and
     * reporttime stamping that postData applies.
     */
    fun postBatchData(logType: String, batchData: JSONArray) {
        runOnExecutor {
            val postUrl = String.format("https://logs.example/api/v1/log/%s/bulk", logType)
            execPostData(postUrl, batchData)
        }
    }

    ///////async operations end///////

    companion object {
        /**
         * These strings become the URL path segment for each record. Only req-time appears in
         * logTypeSupportBatch.
         */
        private const val LOG_TYPE_REQUEST = "req-time"
        private const val LOG_TYPE_JAVA = "native-crash-exp"
        private const val LOG_TYPE_ANR = "anr-exp"
        private const val LOG_TYPE_WEBVIEW = "web-exp"
        private const val LOG_TYPE_TIMEOUT = "timeout-exp"
        private const val LOG_TYPE_SERVER = "server-exp"
        private const val LOG_TYPE_LOGIC = "logic-exp"
        private const val LOG_TYPE_DEFINE = "user-define"
        /**
         * Responses from 200 to 299 count as logic-exp and those of 400 and up as server-exp.
         */
        private const val HTTP_CODE_200 = 200
        private const val HTTP_CODE_300 = 300
        private const val HTTP_CODE_400 = 400

        /**
         * The names match Android's WebViewClient ERROR_* constants for the same negative codes.
         * Codes outside -1 to -15 map to null in kwReportWebCrash info.
         */
        private val webViewStatusCodeMap = mapOf(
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
                -15 to "ERROR_TOO_MANY_REQUESTS")
    }
}
