package com.quarinex.kibana2

import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import nr.s_2
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.PrintWriter
import java.io.StringWriter
import java.net.SocketTimeoutException

class KwKibanaWorker {

    /**
     * Each report class captures its inputs when it is built. Filtering and posting happen only
     * when it is invoked, so the work can be queued as a () -> Unit.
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
            // Native crashes are sent only when the filter explicitly enables them. A missing
            // kibanaer or filter counts as disabled.
            if (getKibanaer(worker)?.getKibanaFilter()?.isNativeCrashEnable() != true) {
                return
            }
            val stackWriter = StringWriter()
            throwable.printStackTrace(PrintWriter(stackWriter))
            var stackTrace = stackWriter.toString()
            // The cap is 128 * 1024 - 1 = 131071 chars. The suffix " [stack trace too large]" is
            // 24 chars, so the trace is cut to 131047 chars and the result is exactly 131071.
            if (stackTrace.length > 128 * 1024 - 1) { // 截断后连同后缀不超过 128 * 1024 - 1
                stackTrace = stackTrace.substring(0, 128 * 1024 - 1 - 24)
                stackTrace = "$stackTrace [stack trace too large]"
            }
            var topActivity: String? = null

            val activityManager: ActivityManager =
                    worker!!.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            // Only the top task is asked for. An empty or null list leaves topActivity null, and
            // it is reported as "unknown activity".
            val runningTaskInfo = activityManager.getRunningTasks(1)?.getOrNull(0)
            runningTaskInfo?.topActivity?.className?.let {
                topActivity = it
            }
            val obj: JSONObject = generateParamsFor(worker)
            obj.put("logtype", "nativecrashexception")
            obj.put("info", stackTrace)
            obj.put("url", topActivity ?: "unknown activity")
            val value = obj.toString()
            // Error and crash reports post with 1. The timing reports (launch and request time)
            // post with 2.
            postDataFor(worker, 1, value)
        }

        init {
            this.throwable = throwable
            this.worker = worker
        }


    }

    object GsonProvider {
        /**
         * Pretty printing makes the JSON multi-line. HTML escaping is off, so characters such as
         * <, >, & and = in params or headers appear literally.
         */
        fun createGson(): Gson {
            return GsonBuilder()
                    .setPrettyPrinting()
                    .disableHtmlEscaping()
                    .create()
        }
    }


    class LaunchTimeReport(time: Long, worker: KwKibanaWorker?) : () -> Unit {
        private val time: Long
        private val worker: KwKibanaWorker?
        override fun invoke() {
            sendLaunchTime()
        }

        private fun sendLaunchTime() {
            // Zero or negative launch times are not reported.
            if (time <= 0) {
                return
            }
            val obj: JSONObject = generateParamsFor(worker)
            obj.put("logtype", "launchtime")
            obj.put("logvalue", time)
            obj.toString()
            val value = obj.toString()
            postDataFor(worker, 2, value)
        }

        init {
            this.time = time
            this.worker = worker
        }


    }

    fun pingCycleCoroutine(
            worker: KwKibanaWorker,
            url: String
    ) {
        setPingValue(
                worker,
                s_2.b(KwKibanaConfig.parsePingResponse(url))
        )
    }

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
            // Both the URL and the response body are required. Either one empty means nothing is
            // sent.
            if (url.isNullOrEmpty() || response.isNullOrEmpty()) {
                return
            }
            // A null alarm level, filter or kibanaer means this failure is not reported.
            val alarmLevel = getKibanaer(worker)?.getKibanaFilter()?.getAlarmLevel(
                    url,
                    response,
                    null
            ) ?: return
            // Info has the form
            // "##requestUrl:<url>##params:<json>##headers:<json>##response:<body>". Null params
            // give an empty section. Null headers go through Gson and come out as "null".
            val stringBuilder = StringBuilder("##")
            stringBuilder.append("requestUrl:").append(url)
                    .append("##")

            stringBuilder.append("params:")
            stringBuilder.append(if (params == null) "" else getGsonFor(worker).toJson(params))
                    .append("##")
            stringBuilder.append("headers:").append(getGsonFor(worker).toJson(headers))
                    .append("##")
            stringBuilder.append("response:").append(response)
            val obj: JSONObject = generateParamsFor(worker)
            obj.put("info", stringBuilder.toString())
            obj.put("domain", Uri.parse(url).host)
            obj.put("remoteip", KwKibanaConfig.kwGenerateIp(url))
            // The query string is removed, so query parameter values never reach the url field.
            // The full URL is still inside info.
            obj.put("url", Uri.parse(url).buildUpon().clearQuery())
            obj.put(
                    "logtype",
                    if (alarmLevel == 1) "logicexception" else "httplog"
            )
            obj.put("method", method)
            obj.put("alarm", alarmLevel.toString())
            obj.toString()
            postDataFor(worker, 1, obj.toString())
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
                    domainText == KwKibanaConfig.KIBANA_DOMAIN_PRISM ||
                    domainText == KwKibanaConfig.KIBANA_DOMAIN_LOG_BEAT
            ) {
                return
            }
            // Request times are reported only when the filter enables them for this URL. A null
            // filter counts as disabled.
            val enable = getKibanaer(worker)?.getKibanaFilter()?.isReqTimeEnable(urlText)
            if (enable != true) {
                return
            }
            val obj: JSONObject = generateParamsFor(worker)
            obj.put("httpcode", code.toString())
            obj.put("logtype", "reqtime")
            obj.put("logvalue", time)
            obj.put("url", urlText)
            obj.put("domain", domainText)
            obj.put("remoteip", KwKibanaConfig.kwGenerateIp(urlText))

            if (params != null) {
                val gson = getGsonFor(worker)
                obj.put("info", gson.toJson(params))
            }

            val value = obj.toString()
            postDataFor(worker, 2, value)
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
            // The response is non-null here because requestUrl was read from it. Codes of 400 and
            // above go out at level 1 when errors are enabled for this URL. Other codes go out
            // only if the filter returns an alarm level.
            if (response!!.code() >= 400) {
                if (worker != null) {
                    val kibanaer = getKibanaer(worker)
                    val kibanaFilter = kibanaer?.getKibanaFilter()
                    val enable = kibanaFilter?.isErrorEnable(requestUrl)
                    if (enable != true) {
                        return
                    }

                    kwReportResponseFor(worker, response, url, 1)
                }
            } else {

                if (worker != null) {
                    val kibanaer = getKibanaer(worker)
                    val kibanaFilter = kibanaer?.getKibanaFilter()
                    val logLevel = kibanaFilter?.getAlarmLevel(
                            requestUrl,
                            url,
                            response.request()
                    ) ?: return

                    kwReportResponseFor(worker, response, url, logLevel)
                }
            }
        }

        init {
            this.response = response
            this.worker = worker
            // The url field holds the type argument, not the request URL. It is passed on as such
            // to the filter and the report.
            this.url = type
        }
    }

    class TimeoutReport(
            request: Request?,
            e: Exception,
            worker: KwKibanaWorker?
    ) : () -> Unit {
        private val request: Request?
        private val e: Exception
        private val worker: KwKibanaWorker?
        override fun invoke() {
            sendTimeout()
        }

        private fun sendTimeout() {
            val url = request?.url()?.toString()
            if (url.isNullOrEmpty()) {
                return
            }
            // Only socket timeouts are reported. Every other exception is dropped.
            if (e !is SocketTimeoutException) {
                return
            }
            if (worker != null) {
                val kibanaer = getKibanaer(worker)
                val kibanaFilter = kibanaer?.getKibanaFilter()
                val enable = kibanaFilter?.isErrorEnable(url)
                if (enable != true) {
                    return
                }

                val stringBuilder = StringBuilder("##")
                stringBuilder.append("requestUrl:").append(url)
                        .append("##")
                // Params are added only for form bodies. Any other body type leaves the info with
                // just the request URL. The request is non-null here because url was read from it.
                val body = request!!.body() as? FormBody
                if (body != null) {
                    stringBuilder.append("params:")
                    val bodyBuilder = StringBuilder()
                    val size = body.size()
                    if (size > 0) {
                        var index = 0
                        while (true) {
                            // Each field is written with its encoded name and value followed by a
                            // comma, so fields a=1 and b=2 give "a=1,b=2,". The loop runs only
                            // when size > 0.
                            bodyBuilder.append(body.encodedName(index)).append("=")
                                    .append(body.encodedValue(index)).append(",")
                            index++
                            if (index >= size) {
                                break
                            }
                        }
                    }
                    // Longer bodies are cut to MAX_POST_LENGTH chars and the marker is appended
                    // with no separator.
                    if (bodyBuilder.length > KwKibanaConfig.MAX_POST_LENGTH) {
                        val cutStr = bodyBuilder.substring(0, KwKibanaConfig.MAX_POST_LENGTH)
                        stringBuilder.append(cutStr).append("stack trace too large")
                    } else {
                        stringBuilder.append(bodyBuilder.toString())
                    }
                }

                val obj: JSONObject = generateParamsFor(worker)
                obj.put("domain", Uri.parse(url).host)
                obj.put("remoteip", KwKibanaConfig.kwGenerateIp(url))

                obj.put("url", url)
                obj.put("info", stringBuilder.toString())
                obj.put("method", request.method())
                obj.put("logtype", "timeoutxception")

                val value = obj.toString()
                postDataFor(worker, 1, value)

            }
        }

        init {
            this.request = request
            this.e = e
            this.worker = worker
        }
    }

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
            val enable = getKibanaer(worker)?.getKibanaFilter()?.isErrorEnable(url)
            if (enable != true) {
                return
            }
            val obj: JSONObject = generateParamsFor(worker)
            obj.put("logtype", "webcrashexception")
            obj.put("url", url)
            // A missing error description is sent as an empty string, so the key is always
            // present.
            obj.put("info", e ?: "")
            obj.put("statusCode", statusCode)
            obj.put(
                    "explain4statusCode",
                    getWebViewStatusCodeMap()[statusCode] ?: ""
            )

            val value = obj.toString()
            postDataFor(worker, 1, value)
        }

        init {
            this.url = url
            this.worker = worker
            this.e = e
            this.statusCode = statusCode
        }
    }
}
