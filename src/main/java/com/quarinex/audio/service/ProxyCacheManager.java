/*
 * Maps a network URL to a file named by its MD5 under the app cache's audio-cache folder.
 * getProxyUrl returns that file when it exists. startCaching downloads the body with OkHttp into a
 * .part file and renames it to the final name only after the stream ends, so a fetch that throws
 * midway leaves only the .part file behind.
 */
package com.quarinex.audio.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quarinex.component.util.KwCommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Keeps a file copy of the tracks played from the network: once a track has been fetched in full,
 * its URL plays from the copy. One fetch runs at a time; its progress goes to the listener in
 * percent, on the main thread.
 */
public class ProxyCacheManager {

    public interface ProxyCacheListener {
        void onCacheProgress(int progress);
    }

    private final File cacheDir;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the latest fetch; a second startCaching replaces it, and stop cancels only that
     * one.
     */
    private Call call;

    public ProxyCacheManager(Context context) {
        cacheDir = new File(context.getCacheDir(), "audio-cache");
    }

    /** The cached copy's path when the whole track is cached, else the URL itself. */
    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        return file != null && file.exists() ? file.getAbsolutePath() : url;
    }

    public void startCaching(final ProxyCacheListener listener, String url) {
        final File file = cacheFile(url);
        if (file == null) {
            return;
        }
        // A finished copy reports 100 at once, on the caller's thread rather than posted to the
        // main thread.
        if (file.exists()) {
            listener.onCacheProgress(100);
            return;
        }
        call = client.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            // A failed fetch reports nothing to the listener and creates no file.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    return;
                }
                cacheDir.mkdirs();
                File part = new File(file.getPath() + ".part");
                long total = body.contentLength();
                long read = 0;
                int lastPercent = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        read += n;
                        // When the length is unknown (total of -1 or 0), every chunk reports 0.
                        // Example: 4096 of 8192 bytes gives 50. Repeated values are skipped, so
                        // each percent is posted once.
                        int percent = total > 0 ? (int) (read * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            post(listener, percent);
                        }
                    }
                }
                // The final file appears to getProxyUrl only after the whole body has been
                // written; if the rename fails, no final 100 is posted.
                if (part.renameTo(file)) {
                    post(listener, 100);
                }
            }
        });
    }

    public void stop() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    private void post(final ProxyCacheListener listener, final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCacheProgress(percent);
            }
        });
    }

    /** Only network tracks are cached. */
    private File cacheFile(String url) {
        // A null or local path returns null, so getProxyUrl passes it through unchanged and
        // startCaching does nothing.
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return null;
        }
        // The name is a digest of the whole URL, query string included, so URLs that differ only
        // in their query get separate files.
        return new File(cacheDir, KwCommonUtils.md5(url));
    }
}
