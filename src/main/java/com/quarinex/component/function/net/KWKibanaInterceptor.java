/*
 * OkHttp interceptor that reports each response body's text to the container's Kibana reporter and
 * reports transport failures. On success, the body is buffered, a copy is read for the report, and
 * the response is returned. On an IOException, the request and exception are reported, and a new
 * IOException carrying the URL is thrown.
 */
package com.quarinex.component.function.net;

import java.io.IOException;
import java.nio.charset.Charset;

import app.component.core.AppContainer;

import com.quarinex.component.function.kibana.IKWKibanaer;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public final class KWKibanaInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Response response = null;
        try {
            response = chain.proceed(request);
            // An IOException raised while reading the body for the report also reaches the catch
            // block, so a completed call can surface as a failure.
            this.report2Kibana(response);
            return response;
        } catch (IOException e) {
            // response is non-null only when proceed succeeded and the reporting step threw.
            // Closing it releases the connection before the exception is rethrown.
            if (response != null) {
                response.close();
            }
            IKWKibanaer kibanaReporter = AppContainer.getInstance().getKibanaer();
            if (kibanaReporter != null) {
                kibanaReporter.kwReportRetrofitException(request, (Exception) e);
            }

            // Puts the request URL into the message and keeps the original exception as the cause.
            throw new IOException(request.url().toString(), (Throwable) e);
        }
    }

    private final boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // A missing header or "identity" means plain bytes; gzip or any other value counts as
        // encoded.
        return contentEncoding != null && !"identity".equalsIgnoreCase(contentEncoding);
    }

    private final void report2Kibana(Response response) throws IOException {
        Headers headers = response.headers();
        if (this.bodyEncoded(headers)) {
            // 经过编码（如压缩）的响应体不上报
        } else {
            ResponseBody body = response.body();
            if (body != null) {
                BufferedSource source = body.source();
                // Loads the whole body into memory, so it can be read here without consuming what
                // the caller reads later.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                MediaType contentType = body.contentType();
                // Responses without a Content-Type are not reported.
                if (contentType != null) {
                    Charset charset = contentType.charset();
                    if (charset == null) {
                        // Falls back to the platform default charset when the content type names
                        // none.
                        charset = Charset.defaultCharset();
                    }

                    if (charset != null) {
                        // 按响应编码读取响应体文本
                        String result = buffer.clone().readString(charset);
                        IKWKibanaer kibanaReporter = AppContainer.getInstance().getKibanaer();
                        if (kibanaReporter != null) {
                            kibanaReporter.kwReportResponse(response, result);
                        }
                    }
                }
            }
        }

    }
}
