/*
 * Times each OkHttp call from just before it is passed down the chain until its response comes
 * back. It then hands the elapsed milliseconds, full URL, host, response headers and status code
 * to the app container's Kibana reporter. Reporting is skipped when the container or the reporter
 * is null, and the response is returned unchanged in every case.
 */
package com.quarinex.component.function.net;

import android.text.TextUtils;
import app.component.core.AppContainer;
import com.quarinex.component.function.kibana.IKWKibanaer;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestTimeInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        long start = System.currentTimeMillis();
        // The elapsed time covers everything later in the chain, including the network round trip;
        // if proceed throws, the exception propagates and nothing is reported.
        Response response = chain.proceed(chain.request());
        AppContainer instance = AppContainer.getInstance();
        if (instance != null) {
            IKWKibanaer kibanaer = instance.getKibanaer();
            if (kibanaer != null) {
                // Filled per response and passed to the reporter, so each call gets its own map.
                Map<String, String> headerMap = new HashMap<>(16);
                Headers headers = response.headers();
                Set<String> names = headers.names();
                for (String key : names) {
                    if (!TextUtils.isEmpty(key)) {
                        // Each distinct header name maps to one value from headers.get, which
                        // gives the last value when a name repeats; a null value is stored as an
                        // empty string.
                        headerMap.put(key, (headers.get(key) != null ? headers.get(key) : ""));
                    }
                }
                kibanaer.kwReportKibanaRequestTime(System.currentTimeMillis() - start, request.url().toString(), request.url().host(), headerMap, response.code());
            }
        }
        return response;
    }
}
