/*
 * Fetches one url per call with OkHttp and writes the body to a file. It turns OkHttp's background
 * callbacks into DownloadCallback events posted to the main thread. The parser maps the given url
 * to the one actually requested, and the DownloadInfo built per call travels with the success or
 * failure event.
 */
package download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quarinex.component.function.net.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import listener.DownloadCallback;
import media.MediaFiles;
import model.DownloadInfo;
import model.MediaType;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import parser.DownloadParser;

/**
 * Downloads media files into local paths, reporting start, progress and the result on the main
 * thread. Without a path a file goes to the type's download folder, named by the url.
 */
public class KWDownloadManager {
    private final Context context;
    private final DownloadParser parser;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared by every download of this manager; each request passes through
     * ApiClient.ServerInterceptor.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new ApiClient.ServerInterceptor())
            .build();

    public KWDownloadManager(Context context, DownloadParser parser) {
        this.context = context;
        this.parser = parser;
    }

    public void download(MediaType type, String url, DownloadCallback callback) {
        download(type, url, MediaFiles.getDownloadPath(context, url, type), callback);
    }

    public void download(final MediaType type, final String url, final String localPath, final DownloadCallback callback) {
        final DownloadInfo info = new DownloadInfo();
        info.mediaType = type;
        info.url = url;
        info.localPath = localPath;
        // Start is posted before the request is built, so an invalid url still yields start
        // followed by failed.
        handler.post(() -> callback.onDownloadStart(url));
        Request request;
        try {
            // OkHttp's url() throws IllegalArgumentException for text it cannot parse as an http
            // or https url.
            request = new Request.Builder().url(parser.getDownloadUrl(url)).build();
        } catch (IllegalArgumentException e) {
            handler.post(() -> callback.onDownloadFailed(url, info, e.getMessage()));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> {
                    // A call cancelled through OkHttp also arrives here and is reported as
                    // cancelled, not failed.
                    if (call.isCanceled()) {
                        callback.onDownloadCanceled(url);
                    } else {
                        callback.onDownloadFailed(url, info, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is closed on every path out of this block, including the early failure.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // A non-2xx status such as 404 is reported with the message HTTP 404.
                        handler.post(() -> callback.onDownloadFailed(url, info, "HTTP " + response.code()));
                        return;
                    }
                    File file = new File(localPath);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    // contentLength() is -1 when the server sends no length, and that value goes
                    // to calculatePercent unchanged.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // done is copied into a final local for each chunk of up to 8 KB
                            // because the posted lambda runs later on the main thread.
                            final long soFar = done;
                            handler.post(() -> callback.onDownloadProgress(url, soFar, total, MediaFiles.calculatePercent(soFar, total)));
                        }
                    }
                    // Posted after the streams close, and after every progress event, since the
                    // main-thread queue keeps order.
                    handler.post(() -> callback.onDownloadSucceed(url, info));
                } catch (IOException e) {
                    handler.post(() -> callback.onDownloadFailed(url, info, e.getMessage()));
                }
            }
        });
    }
}
