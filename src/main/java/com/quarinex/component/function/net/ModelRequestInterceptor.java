/*
 * OkHttp interceptor that rewrites form-encoded requests to URLs in HostFilter's table as JSON
 * POSTs. The form fields become a map, which AddressService turns into JSON according to the
 * host's type code. Requests to other hosts, requests with non-form bodies, and requests made
 * while the container or its app proxy is missing pass through unchanged.
 */
package com.quarinex.component.function.net;

import app.component.core.AppContainer;
import app.track.AddressService;

import com.haiziwang.base.ServiceLocator;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ModelRequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String url = request.url().toString();
        if (HostFilter.isKnownHost(url)) {
            RequestBody body = request.body();
            // instanceof is false for null, so only FormBody requests are rewritten.
            if (body != null && body instanceof FormBody) {
                Map<String, String> params = new HashMap<>();
                int size = body == null ? 0 : ((FormBody) body).size();
                for (int i = 0; i < size; i++) {
                    params.put(((FormBody) body).name(i), ((FormBody) body).value(i));
                }
                // 表单参数转换为 JSON 请求体
                RequestBody requestBody = buildJsonBody(url, params);
                if (requestBody != null) {
                    // post sets the method and replaces the body, while the builder keeps the
                    // original URL and headers.
                    builder.post(requestBody);
                }
            }
        }
        return chain.proceed(builder.build());
    }

    private RequestBody buildJsonBody(String url, Map<String, String> params) {
        // Returning null here makes intercept forward the original form request.
        if (AppContainer.getInstance() == null ||
                AppContainer.getInstance().getAppProxy() == null
                ) {
            return null;
        }
        String json = ServiceLocator.get(AddressService.class)
                .buildJsonBody(HostFilter.getHostType(url), params);
        MediaType mediaType = null;
        try {
            // The media type declares UTF-8, so RequestBody.create encodes the JSON string in that
            // charset.
            mediaType = MediaType.get("application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RequestBody.create(mediaType, json);
    }
}
