package com.quarinex.component.function.kibana;

import org.json.JSONObject;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The reporter of errors, timings and crashes the app sends to its log server; the program's start
 * puts the one implementation in AppContainer's kibanaer slot.
 */
public interface IKWKibanaer {
    void kwReportKibanaException(KWKibanaException exception);

    void kwReportKibanaLaunchTime(long launchTime);

    void kwReportKibanaRequestTime(long reqTime, String url, String host, Map<String, String> headers, int statusCode);

    void kwReportRequestError(String method, String url, Map<String, String> params, Map<String, String> headers, Exception e);

    void kwReportBusError(String method, String url, Map<String, String> params, Map<String, String> headers, String response);

    void kwLivePushEvent(JSONObject jsonObject);

    void kwReportResponse(Response response, String resp);

    void kwSetFilterConfig(String config);

    void kwReportRetrofitException(Request request, Exception e);

    void kwReportJavaCrash(Throwable ex);

    void kwReportAnr(String anr);

    void kwReportWebCrash(int errorCode, String url, CharSequence description);

    void kwUpdateExtras(String key, String value);

    void kwReportKibanaScanInfo(long duration, String channel);
}
