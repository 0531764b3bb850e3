/*
 * OkHttp interceptor that collects the query and form parameters of a request into one map and
 * hands it to the container's RequestProcessor, which returns headers to attach. A generated
 * Cookie is merged with any existing one, and User-Agent is replaced by a value built once at
 * construction. That value is the app code, version code, Android release, brand and model joined
 * by slashes, followed by the escaped system http.agent. If the container or processor is missing,
 * only the User-Agent change is applied.
 */
package com.quarinex.component.function.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import app.component.core.AppContainer;
import app.track.AddressService;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.util.KwCommonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 根据请求参数生成请求头，并设置 User-Agent
 */
public final class KWCookieInterceptor implements Interceptor {
    /**
     * Built once in the constructor. It is null when building failed, and then the request keeps
     * its own User-Agent.
     */
    private final String userAgent;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String oldCookie = request.header("Cookie");
        // Form fields are put after query parameters, so a form field wins when both use the same
        // name. A repeated query name keeps only the value that queryParameter returns.
        Map<String, String> paramsMap = new HashMap<>(16);
        if (!TextUtils.isEmpty(request.url().query())) {
            HttpUrl httpUrl = request.url();
            for (String key : httpUrl.queryParameterNames()) {
                // A name with no value, such as a bare "?flag", yields null, which kwConvertNull
                // handles before the value is stored.
                String value = KwCommonUtils.kwConvertNull(httpUrl.queryParameter(key));
                paramsMap.put(key, value);
            }
        }

        RequestBody requestBody = request.body();
        // Only FormBody is read; JSON, multipart and other bodies contribute no parameters.
        if (requestBody instanceof FormBody) {
            FormBody formBody = (FormBody) requestBody;
            int size = formBody.size();
            for (int i = 0; i < size; i++) {
                paramsMap.put(formBody.name(i), formBody.value(i));
            }
        }

        Request.Builder builder = request.newBuilder();
        AppContainer instance = AppContainer.getInstance();
        Map<String, String> headers = null;
        if (instance != null) {
            RequestProcessor client = instance.getClient();
            if (client != null) {
                headers = client.processParams(paramsMap);
            }
        }

        if (headers != null) {
            Set<Map.Entry<String, String>> entries = headers.entrySet();
            if (entries != null) {
                for (Map.Entry<String, String> entry : entries) {
                    // Entries with an empty key or value are skipped rather than sent as blank
                    // headers.
                    if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                        continue;
                    }
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // 已有 Cookie 时，与生成的 Cookie 拼接
                    if (!TextUtils.isEmpty(oldCookie) && "Cookie".equals(key)) {
                        value = oldCookie + ";" + value;
                        // Removing the original header before adding the merged one prevents two
                        // Cookie headers. For example, old "a=1" and generated "b=2" become a
                        // single "a=1;b=2".
                        builder.removeHeader("Cookie");
                    }
                    builder.addHeader(key, value);
                }
            }
        }

        if (!TextUtils.isEmpty(this.userAgent)) {
            // Remove then add, so exactly one User-Agent is sent instead of a second being
            // appended.
            builder.removeHeader("User-Agent").addHeader("User-Agent", this.userAgent);
        }

        Response response = chain.proceed(builder.build());
        return response;
    }

    /**
     * Any exception from either part, such as a failed package lookup, is shown in a toast and
     * yields null, which turns off the User-Agent override.
     */
    private final String buildUserAgent() {
        Context context = ServiceLocator.get(AddressService.class).getContext();

        String agent;
        try {
            agent = this.getUnique(context) + this.getDefaultUserAgent();
        } catch (Exception e) {
            Toast.makeText(context, "e -> " + e.getMessage(), Toast.LENGTH_LONG).show();
            agent = null;
        }

        return agent;
    }

    private final String getDefaultUserAgent() throws Exception {
        // Reads the platform http.agent property; when it is null the suffix is empty.
        String systemAgent = System.getProperty("http.agent");
        StringBuffer buffer = new StringBuffer();
        if (systemAgent != null) {
            for (int i = 0; i < systemAgent.length(); ++i) {
                char c = systemAgent.charAt(i);
                // 非可打印 ASCII 字符转义为 \\uXXXX
                if (c > 31 && c < 127) {
                    buffer.append(c);
                } else {
                    String escaped = String.format("\\u%04x", Integer.valueOf(c));
                    buffer.append(escaped);
                }
            }
        }

        return buffer.toString();
    }

    private final String getUnique(Context context) throws Exception {
        String appCode = ServiceLocator.get(AddressService.class).getAppCode();
        PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
        StringBuffer buffer = new StringBuffer();
        // Each present part ends with "/". For example, appCode "kw", version 120, release 13,
        // brand B and model M give "kw/120/Android/13/B/M/" before the system agent is appended.
        if (appCode.length() > 0) {
            buffer.append(appCode);
            buffer.append("/");
        }

        if (pi != null) {
            buffer.append(pi.versionCode);
            buffer.append("/");
        }

        buffer.append("Android");
        buffer.append("/");
        if (!TextUtils.isEmpty(Build.VERSION.RELEASE)) {
            buffer.append(Build.VERSION.RELEASE);
            buffer.append("/");
        }

        if (!TextUtils.isEmpty(Build.BRAND)) {
            buffer.append(Build.BRAND);
            buffer.append("/");
        }

        if (!TextUtils.isEmpty(Build.MODEL)) {
            buffer.append(Build.MODEL);
            buffer.append("/");
        }

        return buffer.toString();
    }

    public KWCookieInterceptor() {
        super();
        // Building the agent here runs the AddressService and package lookups once per interceptor
        // rather than once per request.
        this.userAgent = this.buildUserAgent();
    }
}
