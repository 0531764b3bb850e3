/*
 * Downloads a video from a URL through the ShareApi service and writes the response body either
 * into the album or into the app's external cache directory. Each public method returns an
 * Observable whose map step does the writing, so the file work runs on the subscriber's scheduler
 * and an IOException becomes an error of the stream. File names come from the MD5 of the URL, so
 * one URL keeps the same file name across calls.
 */
package com.quarinex.component.systemshare;

import com.quarinex.component.function.net.ApiClient;
import com.quarinex.component.util.KwCommonUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class VideoDownUtil {
    public static final VideoDownUtil INSTANCE = new VideoDownUtil();

    private VideoDownUtil() {
    }

    public final io.reactivex.Observable<android.net.Uri> saveVideo2Cache(final java.lang.String url, final android.content.Context context) {
        return ApiClient.createService(ShareApi.class).fetchShareInfo(url)
                .map(responseBody -> writeFile(context, responseBody.byteStream(), url));
    }

    @org.jetbrains.annotations.Nullable
    private final android.net.Uri writeFile(android.content.Context context, java.io.InputStream in, java.lang.String url) throws IOException {
        // The prefixed name differs from the cache variant's, so album and cache copies of one URL
        // never share a name; the saver's result may be null.
        String fileName = "mmz_" + KwCommonUtils.md5(url) + ".mp4";
        return SystemShareMediaSaver.INSTANCE.saveVideoToAlbum(context, in, null, fileName);
    }

    public final io.reactivex.Observable<java.lang.String> saveVideo2CacheWithNotAlbum(final java.lang.String url, final android.content.Context context) {
        return ApiClient.createService(ShareApi.class).fetchShareInfo(url)
                .map(responseBody -> writeFileWithNotAlbum(context, responseBody.byteStream(), url));
    }

    @org.jetbrains.annotations.Nullable
    private final java.lang.String writeFileWithNotAlbum(android.content.Context context, java.io.InputStream in, java.lang.String url) throws IOException {
        String fileName = KwCommonUtils.md5(url) + ".mp4";
        File externalCacheDir = context.getExternalCacheDir();
        // With no external cache directory the parent is null and the File resolves against the
        // name alone.
        File file = new File(externalCacheDir == null ? null : externalCacheDir.getAbsolutePath(), fileName);
        // an already cached video is returned without downloading it again
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        File cacheDir = context.getExternalCacheDir();
        // The path is returned only when the copy finished without an exception; otherwise the
        // result is null and any partly written file is removed.
        boolean saved = false;
        try {
            // A false return marks a failed copy; an exception thrown while closing skips the
            // assignment, so the finally still deletes the file before the exception propagates.
            saved = saveVideoFile(context, in, cacheDir == null ? null : cacheDir.getAbsolutePath(), fileName);
        } finally {
            if (!saved) {
                file.delete();
            }
        }
        if (saved) {
            return file.getAbsolutePath();
        }
        return null;
    }

    private final boolean saveVideoFile(android.content.Context context, java.io.InputStream inputStream, java.lang.String filePath, java.lang.String fileName) throws IOException {
        // Only reached when no name is given, since writeFileWithNotAlbum passes an MD5-based
        // name.
        if (fileName == null || fileName.length() == 0) {
            fileName = System.currentTimeMillis() + ".jpg";
        }
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream("" + filePath + File.separator + fileName));
            byte[] buffer = new byte[131072];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            // Returning false here still runs the finally block, which flushes and closes the
            // output and then closes the input stream.
            return false;
        } finally {
            try {
                if (out != null) {
                    try {
                        out.flush();
                    } finally {
                        out.close();
                    }
                }
            } finally {
                inputStream.close();
            }
        }
        return true;
    }
}
