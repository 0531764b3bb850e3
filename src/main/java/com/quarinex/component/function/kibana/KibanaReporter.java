package com.quarinex.component.function.kibana;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/** The app's log reporter, reached through AppContainer.getKibanaer(). */
public interface KibanaReporter {

    void reportException(Throwable exception);

    void reportCrash(int errorCode, String failingUrl, String message);

    void reportScanTime(long duration, String channel);

    void report(long requestTime, String url, String host, Map<String, String> headers, int statusCode);

    void report(Request request, Exception exception);

    void report(Response response, String result);
}
