/*
 * Downloads a list of product images and videos into a shared Pictures subfolder and reports the
 * local paths through an RxJava Observable. Subscribing stores the emitter and walks the models in
 * order, reusing files already on disk and starting a download for the others. Each finished item
 * fills its own slot in localPaths and decrements pendingCount. When the count reaches zero, the
 * files are handed to the media scanner and the result is emitted. A failed download instead emits
 * the result with an error message.
 */
package com.quarinex.kwmoduleopenness.util;

import android.app.Application;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import app.util.FileUtil;

import com.quarinex.fileupdownload.KWFileUpDownloadApi;
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;

import listener.DownloadCallback;
import model.DownloadInfo;
import model.MediaType;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class ImageDownloader implements ObservableOnSubscribe<ImageDownloadResult> {
    private final List<ProductImageOrVideoModel> models;
    /**
     * One result object is shared by every exit path, so whichever path emits first decides what
     * it holds.
     */
    private ImageDownloadResult result = new ImageDownloadResult();
    private ObservableEmitter<ImageDownloadResult> emitter;
    /**
     * Counts items not yet on disk; set to the list size before any download starts.
     */
    private int pendingCount;
    /**
     * Indexed like models, so the emitted paths keep the input order whatever order downloads
     * finish in.
     */
    private String[] localPaths;
    private Application application;

    public ImageDownloader(Application application, List<ProductImageOrVideoModel> models) {
        this.models = models;
        this.application = application;
    }

    @Override
    public void subscribe(ObservableEmitter<ImageDownloadResult> emitter) throws Exception {
        this.emitter = emitter;
        startDownloads();
    }

    private void startDownloads() {
        // An empty model list emits an empty path list right away, since no onFileReady call would
        // ever bring the count to zero.
        localPaths = new String[pendingCount = models.size()];
        if (pendingCount == 0) {
            result.paths = Arrays.asList(localPaths);
            emitter.onNext(result);
            emitter.onComplete();
            return;
        }
        for (int i = 0; i < models.size(); i++) {
            final ProductImageOrVideoModel model = models.get(i);
            String localPath = buildLocalPath(model);
            // A null path means the public Pictures directory was unavailable; the result is
            // emitted with paths and errorMessage both still null.
            if (localPath == null) {
                emitter.onNext(result);
                emitter.onComplete();
                return;
            }
            File file = new File(localPath);
            // An existing file counts as ready without a download; if every file exists, the
            // result is emitted from inside this loop on the last item.
            if (file.exists()) {
                onFileReady(i, file.getAbsolutePath());
                continue;
            }
            downloadItem(i, model, localPath);
        }
    }

    private void downloadItem(final int index, final ProductImageOrVideoModel model, String localPath) {
        KWFileUpDownloadApi
                .getInstance()
                .getDownloadManager()
                .download(model.getType() == 0 ? MediaType.PHOTO : MediaType.VIDEO, model.getUrl(), localPath, new DownloadCallback() {
                    @Override
                    public void onDownloadSucceed(String tag, DownloadInfo info) {
                        onFileReady(index, info.localPath);
                    }

                    @Override
                    public void onDownloadStart(String tag) {
                    }

                    @Override
                    public void onDownloadProgress(String tag, long cur, long total, int progress) {
                    }

                    @Override
                    public void onDownloadFailed(String tag, DownloadInfo info, String err) {
                        // The message depends only on the media type, not on the err text from the
                        // download manager.
                        result.errorMessage = model.getType() == 0 ? IMAGE_ERROR_MSG : VIDEO_ERROR_MSG;
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onDownloadCanceled(String tag) {
                    }
                });
    }

    private static final String IMAGE_ERROR_MSG = "图片下载失败";
    private static final String VIDEO_ERROR_MSG = "视频下载失败";

    private void onFileReady(int index, String path) {
        localPaths[index] = path;
        // once every file is local, let the media scanner index them and emit the result
        if (--pendingCount == 0) {
            // Scan completion is not awaited; the result is emitted without waiting for the scan.
            MediaScannerConnection.scanFile(application, localPaths, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            result.paths = Arrays.asList(localPaths);
            emitter.onNext(result);
            emitter.onComplete();
        }
    }

    private String buildLocalPath(ProductImageOrVideoModel model) {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        if (file == null) {
            return null;
        }
        // Every file goes into the same "kidsopen" folder, so two URLs that map to one file name
        // share a file.
        file = new File(file, "kidsopen");
        String fileName = FileUtil.getFileName(model.getUrl());
        if (0 == model.getType()) {
            fileName += ".jpg";
        } else {
            String[] s = model.getUrl().split("[/]");
            fileName = s.length > 1 ? s[s.length - 2] + s[s.length - 1] : "";
        }
        file = new File(file, fileName);
        return file.getAbsolutePath();
    }

}
