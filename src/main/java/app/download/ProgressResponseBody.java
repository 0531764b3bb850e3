package app.download;

import java.io.IOException;

import of.af_2;
import of.x_2;

import or.aa_2;
import or.c_2;
import or.e_2;
import or.i_2;
import or.p_2;

/**
 * 带进度的ResponseBody
 */
public class ProgressResponseBody extends af_2 {

    private af_2 body;
    private ProgressListener listener;
    private e_2 source;

    public ProgressResponseBody(af_2 body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }
    @Override
    public x_2 a() {
        return body.a();
    }

    @Override
    public long b() {
        return body.b();
    }

    @Override
    public e_2 c() {
        // The wrapped source is created once and cached. Every caller then reads through the same
        // counter instead of starting a new count.
        if (source == null) {
            source = p_2.a(wrapSource(body.c()));
        }
        return source;
    }

    private aa_2 wrapSource(aa_2 source) {
        return new i_2(source) {

            long totalBytesRead = 0L;

            @Override
            public long a(c_2 sink, long byteCount) throws IOException {
                long bytesRead = super.a(sink, byteCount);
                // A read of -1 marks end of stream and adds nothing, so the total stays equal to
                // the bytes actually read.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (listener != null) {
                    // This runs on every read, on the thread doing the reading. The final read
                    // returns -1 and reports done as true.
                    listener.onProgress(totalBytesRead, body.b(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }

}
