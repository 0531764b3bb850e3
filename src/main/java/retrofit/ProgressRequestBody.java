/*
 * Request body that wraps another body and counts the bytes it writes. Type and length come from
 * the wrapped body. writeTo passes the wrapped body's bytes through a counting sink and reports
 * the running total and the length to the callback's onLoading.
 */
package retrofit;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/** Wraps a request body and reports the bytes written so far to the callback's onLoading. */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final KwRetrofitCallback<?> callback;

    public ProgressRequestBody(RequestBody delegate, KwRetrofitCallback<?> callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once before writing, so every progress call reports the same total. OkHttp uses -1
        // when the length is unknown.
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Counted only after the bytes have been passed on, so the reported figure never
                // runs ahead of the real sink.
                super.write(source, byteCount);
                written += byteCount;
                callback.onLoading(total, written);
            }
        });
        delegate.writeTo(counting);
        // The Okio buffer keeps bytes until it is flushed. Without this flush the tail of the body
        // would not reach the sink and would not be counted. For example, writes of 8192 and 1808
        // bytes report 8192 and then 10000 of 10000.
        counting.flush();
    }
}
