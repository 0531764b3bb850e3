/*
 * Helpers for Android media files: they load and save bitmaps, grab a video frame into a cache
 * JPEG, build download paths, delete file trees, format sizes and download media. The two download
 * entry points first ask for external storage permission through PermissionUtils and do nothing
 * unless given a FragmentActivity and a non-empty URL. downloadMedia hands the URL straight to the
 * download manager with a public Pictures or Movies target. downloadToCache either downloads over
 * the network and then copies (downloadAudio, then copyInBackground) or copies a local path
 * directly. The copy runs on an IO thread and reports progress and results on the main thread,
 * splitting progress 0–50 for downloading and 50–100 for copying when both happen.
 */
package media;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.quarinex.component.base.exts.PermissionUtils;
import com.quarinex.component.base.exts.PermissionType;
import com.quarinex.component.file.MediaFilePaths;
import com.quarinex.component.function.kibana.KWKibanaTXYException;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.fileupdownload.KWFileUpDownloadApi;
import com.quarinex.fileupdownload.R;

import app.component.core.AppContainer;

import model.DownloadInfo;
import model.MediaType;

import listener.DownloadCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 媒体相关工具类
 */
public class MediaFiles {

    public static final int BYTES_PER_KB = 1024;

    public static Bitmap loadBitmap(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }

        Bitmap bmp = null;
        try {
            bmp = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (bmp == null) {
            try {
                bmp = BitmapFactory.decodeFile(uri.getPath());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bmp;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100, replacing any file at filePath, and returns the
     * result of compress. Returns false for a null bitmap or when the file cannot be opened; the
     * stream is flushed and closed in finally either way.
     */
    public static boolean saveBitmap(String filePath, Bitmap bmp) {
        boolean isSave = false;
        if (bmp == null) {
            return isSave;
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filePath);
            isSave = bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return isSave;
    }

    /**
     * 获取视频截帧
     */
    public static String extractVideoFrame(Context context, String path) {
        // Stays empty and is returned as-is when the path is rejected (IllegalArgumentException),
        // no frame comes back, or saving fails; otherwise it becomes the cache JPEG path from
        // MediaFilePaths.
        String coverPath = "";
        MediaMetadataRetriever retr = null;
        try {
            retr = new MediaMetadataRetriever();
            retr.setDataSource(path);
            Bitmap bmp = retr.getFrameAtTime();
            if (bmp != null) {
                String filePath = MediaFilePaths.getCacheFilePath(context, "picture", "upload", ".jpg");
                if (saveBitmap(filePath, bmp)) {
                    coverPath = filePath;
                }
                // Only the saved file is needed after this point, so the frame's pixel memory is
                // freed right away.
                bmp.recycle();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // Released in finally so the retriever's native resources are freed on both success
            // and failure.
            if (retr != null) {
                try {
                    retr.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return coverPath;
    }

    public static Handler createHandler() {
        // A Handler needs a Looper: reuse the calling thread's if it has one; otherwise start a
        // dedicated "MediaFiles" HandlerThread and bind to its looper, which keeps running after
        // this returns.
        Looper myLooper = Looper.myLooper();
        Handler handler;
        if (myLooper != null) {
            handler = new Handler(myLooper);
        } else {
            try {
                HandlerThread handlerThread = new HandlerThread("MediaFiles");
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper());
            } catch (Exception e) {
                e.printStackTrace();
                handler = new Handler(Looper.myLooper());
            }
        }
        return handler;
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    public static String getFileName(String url) {
        String[] arr = url.split("[/]");
        String name = "";
        if (arr != null && arr.length > 0) {
            name = arr[arr.length - 1];
        }
        return "/" + name;
    }

    /**
     * 图片，语音，视频存储的地址
     *
     * @param context context
     * @return 路径
     */
    public static String getDownloadPath(Context context, String url, MediaType type) {
        // Picks a per-type subfolder (picture, video, music) under the app's download directory;
        // any other type uses an empty type name.
        String dir = "";
        if (type == MediaType.PHOTO) {
            dir = MediaFilePaths.getAppDir(context, "picture", "download").getAbsolutePath();

        } else if (type == MediaType.VIDEO) {
            dir = MediaFilePaths.getAppDir(context, "video", "download").getAbsolutePath();

        } else if (type == MediaType.AUDIO) {
            dir = MediaFilePaths.getAppDir(context, "music", "download").getAbsolutePath();

        } else {
            dir = MediaFilePaths.getAppDir(context, "", "download").getAbsolutePath();
        }

        // A ".nomedia" marker makes the system media scanner skip this folder, so cached downloads
        // do not show up in the gallery; creation failures are only printed.
        File nomedia = new File(dir + "/.nomedia");
        if (!nomedia.exists()) {
            try {
                nomedia.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The file name is the MD5 of the URL with no extension, so the same URL always maps to
        // the same local path.
        return dir + File.separator + KwCommonUtils.getMd5(url);
    }

    /**
     * 删除文件或目录
     */
    public static void deleteFile(String path) {
        // Does nothing for a missing path; files and whole directories are both removed.
        File f = new File(path);
        if (f.exists()) {
            deleteRecursively(f);
        }
    }

    /**
     * Depth-first: children go before their directory because File.delete fails on a non-empty
     * directory. listFiles returns null on an I/O error, which leaves that directory's contents in
     * place, and delete results are ignored.
     */
    public static void deleteRecursively(File f) {
        if (f != null) {
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        deleteRecursively(files[i]);
                    }
                }
            }
            try {
                f.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses the unit by integer division and formats with at most two decimals, e.g. 512 gives
     * "512B", 1536 gives 1.5 "K", and 1310720 (1280 KB, 1 MB by integer division) gives "1.25M".
     * Zero or negative input gives "0M".
     */
    public static String formatFileSize(long sizeBytes) {//传入字节单位
        DecimalFormat df = new DecimalFormat(".##");
        String fileSizeString = "";
        if (sizeBytes <= 0) {
            fileSizeString = "0M";
        } else if (sizeBytes < 1024) {
            fileSizeString = df.format((double) sizeBytes) + "B";
        } else if ((sizeBytes / 1024) < 1024) {
            fileSizeString = df.format((double) sizeBytes / 1024) + "K";
        } else if ((sizeBytes / 1048576) < 1024) {
            fileSizeString = df.format((double) sizeBytes / 1024 / 1024) + "M";
        } else {
            fileSizeString = df.format((double) sizeBytes / 1024 / 1024 / 1024) + "G";
        }
        return fileSizeString.startsWith(".") ? "0" + fileSizeString : fileSizeString;
    }

    public static void reportError(int resultCode, String msg) {
        // Builds the error record and sends it only if AppContainer has a reporter registered;
        // otherwise the error is dropped silently.
        KWKibanaTXYException exception = new KWKibanaTXYException();
        exception.setStatusCode(resultCode);
        exception.setErrorMsg(msg);
        if (AppContainer.getInstance().getKibanaer() != null) {
            AppContainer.getInstance().getKibanaer().kwReportKibanaException(exception);
        }
    }

    /**
     * 默认保存到系统图片目录，视频保存到系统影片目录
     */
    public static void downloadMedia(Activity activity, String url, MediaType type, DownloadCallback callback) {
        // Silently returns unless activity is a non-null FragmentActivity and the URL is
        // non-empty, because the permission helper needs a FragmentActivity.
        if (activity != null && !TextUtils.isEmpty(url) && activity instanceof FragmentActivity) {
            PermissionUtils.requestPermissions((FragmentActivity) activity,
                    new PermissionType[]{PermissionType.EXTERNAL_STORAGE}, false, () -> {
                // On permission grant the name and folder depend on type: VIDEO goes to Movies as
                // <millis>.mp4, PHOTO and GIF go to Pictures as <millis>.jpg or .gif, and other
                // types keep the URL's last segment in Pictures.
                String name = getFileName(url);
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                if (type == MediaType.VIDEO) {
                    name = System.currentTimeMillis() + ".mp4";
                    dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                } else if (type == MediaType.PHOTO) {
                    name = System.currentTimeMillis() + ".jpg";
                } else if (type == MediaType.GIF) {
                    name = System.currentTimeMillis() + ".gif";
                }
                String path = new File(dir, name).getAbsolutePath();
                KWFileUpDownloadApi.getInstance().getDownloadManager().download(type, url, path, callback);
                return null;
            }, (permission, granted) -> {
                // Runs on denial: the user gets a toast, and the download manager is never called
                // or told.
                AppContainer.getInstance().getToast().show(activity, R.string.base_permissions_content);
                return null;
            });
        }

    }

    public static void downloadToCache(Activity activity, String url, DownloadCallback callback) {
        if (activity != null && !TextUtils.isEmpty(url) && activity instanceof FragmentActivity) {
            PermissionUtils.requestPermissions((FragmentActivity) activity,
                    new PermissionType[]{PermissionType.EXTERNAL_STORAGE}, false, () -> {
                // onDownloadStart is fired once here, which is why the inner callback in
                // downloadAudio leaves its own onDownloadStart empty.
                if (callback != null) {
                    callback.onDownloadStart(url);
                }
                // Any URL starting with "http" (including https) is fetched first; anything else
                // is treated as a local file path and copied at full 0–100 progress.
                if (url.startsWith("http")) {
                    downloadAudio(activity, url, callback);
                } else {
                    copyInBackground(activity, url, callback, false);
                }
                return null;
            }, (permission, granted) -> {
                AppContainer.getInstance().getToast().show(activity, R.string.base_permissions_content);
                return null;
            });

        }
    }

    private static void downloadAudio(Context context, String url, DownloadCallback callback) {
        // Downloads as AUDIO whatever the real file type is, and lets the download manager choose
        // the local path, which comes back in DownloadInfo.localPath.
        KWFileUpDownloadApi.getInstance().getDownloadManager().download(MediaType.AUDIO, url, new DownloadCallback() {
            @Override
            public void onDownloadCanceled(String sourceUrl) {
                if (callback != null) {
                    callback.onDownloadCanceled(sourceUrl);
                }
            }

            @Override
            public void onDownloadFailed(String sourceUrl, DownloadInfo downloadInfo, String message) {
                if (callback != null) {
                    callback.onDownloadFailed(sourceUrl, downloadInfo, message);
                }
            }

            @Override
            public void onDownloadSucceed(String sourceUrl, DownloadInfo downloadInfo) {
                if (downloadInfo != null) {
                    // halfProgress true makes the copy report 50–100 and delete the downloaded
                    // file once it has been copied.
                    copyInBackground(context, downloadInfo.localPath, callback, true);
                } else if (callback != null) {
                    // A success without DownloadInfo has no local file to copy, so it is reported
                    // as a failure.
                    callback.onDownloadFailed(sourceUrl, null, null);
                }
            }

            @Override
            public void onDownloadProgress(String sourceUrl, long downloadSoFar, long totalSize, int newProgress) {
                if (callback != null) {
                    // Network progress is halved so it fills 0–50, e.g. 80% downloaded is reported
                    // as 40.
                    callback.onDownloadProgress(sourceUrl, downloadSoFar, totalSize, newProgress / 2);
                }
            }

            @Override
            public void onDownloadStart(String sourceUrl) {
            }
        });
    }

    /**
     * 结果处理
     */
    private static void copyInBackground(Context context, final String url, final DownloadCallback callback, final boolean halfProgress) {
        // The copy runs on the IO scheduler and the outcome is delivered on the main thread.
        // Success passes a null DownloadInfo, so callers get no gallery path back, and an
        // exception thrown by the copy ends in onDownloadFailed.
        Observable.just(true)
                .map((Function<Boolean, Object>) aBoolean -> copyToGallery(context, url, callback, halfProgress))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSuccess -> {
                    if ((boolean) isSuccess) {
                        if (callback != null) {
                            callback.onDownloadSucceed(url, null);
                        }
                    } else {
                        if (callback != null) {
                            callback.onDownloadFailed(url, null, null);
                        }
                    }
                }, throwable -> {
                    if (callback != null) {
                        callback.onDownloadFailed(url, null, null);
                    }
                });
    }

    /**
     * 保存图片,gif等到相册,返回是否保存成功
     */
    private static boolean copyToGallery(Context context, String sourceUrl, DownloadCallback callback, boolean halfProgress) {
        // Copies the source into Pictures/<package name>/<millis>.<extension>. Returns false when
        // the source is empty, the Pictures directory is unavailable or the app folder cannot be
        // created, or when the copy does not finish.
        if (TextUtils.isEmpty(sourceUrl)) {
            return false;
        }
        //Check Gallery
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (pictures == null) {
            return false;
        }

        //Check app folder
        File kwApp = new File(pictures, context.getPackageName());
        boolean success = true;
        if (!kwApp.exists()) {
            success = kwApp.mkdirs();
        }
        if (!success) {
            return false;
        }

        // Example: source "/cache/abc.gif" gives "<millis>.gif"; the extension is read from the
        // source path, not the original URL.
        String fileName = System.currentTimeMillis() + "." + getExtension(sourceUrl);
        File destination = new File(kwApp, fileName);
        if (destination.exists()) {
            destination.deleteOnExit();
        }

        FileInputStream input = null;
        FileOutputStream output = null;
        File sourceFile = new File(sourceUrl);
        boolean isSave = false;//结果
        try {
            long total = 0;
            if (sourceFile.exists()) {
                total = sourceFile.length();
                input = new FileInputStream(sourceFile);
                output = new FileOutputStream(destination);
                byte[] buffer = new byte[1024];
                int count = 0;
                int len = -1;
                while ((len = input.read(buffer)) != -1) {
                    count += len;
                    if (callback != null) {
                        // Lambdas may only capture effectively final values, so the running count
                        // and total are copied per chunk before the progress emission is posted to
                        // the main thread.
                        final long finalCount = count;
                        final long finalTotal = total;
                        Observable.just(true)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(isSuccess -> {
                                    // percent = count*100/total; with halfProgress it maps into
                                    // 50–100, e.g. a copy at 40% reports 50 + 20 = 70.
                                    long percent = (long) (finalCount * 100.0 / finalTotal);
                                    callback.onDownloadProgress(sourceUrl, finalCount, finalTotal, (int) (halfProgress ? 50 + percent / 2 : percent));
                                }, throwable -> {
                                });
                    }
                    output.write(buffer, 0, len);
                }
                //删除缓存文件
                if (halfProgress) {
                    // Only the temporary file produced by downloadAudio is deleted; a local source
                    // passed to downloadToCache is left in place.
                    sourceFile.delete();
                }
                isSave = true;//保存成功
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Tell the media scanner about the new file so that it is
        // immediately available to the user.
        MediaScannerConnection.scanFile(context, new String[]{destination.getAbsolutePath()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {

                    }
                });

        return isSave;
    }

    /**
     * 获取url中图片的扩展名
     */
    static final Pattern QUERY_PATTERN = Pattern.compile("\\S*[?]\\S*");

    private static String getExtension(String url) {
        Matcher matcher = QUERY_PATTERN.matcher(url);
        String[] parts = url.split("/");
        String lastPart = parts[parts.length - 1];
        if (matcher.find()) {
            String cleanLastPart = lastPart.split("\\?")[0];
            String[] cleanSegments = cleanLastPart.split("\\.");
            return cleanSegments.length > 1 ? cleanSegments[1] : "";
        } else {
            String[] segments = lastPart.split("\\.");
            return segments.length > 1 ? segments[1] : "";
        }
    }

    public static int calculatePercent(long current, long total) {
        // A zero total returns 0 instead of dividing by zero. Otherwise the result is truncated,
        // e.g. 512 of 2048 gives 25 and 1 of 3 gives 33.
        if (total == 0) {
            return 0;
        }
        return (int) (current * 100.0 / total);
    }

}
