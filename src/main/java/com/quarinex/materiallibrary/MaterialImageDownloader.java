/*
 * Observable source that turns every URL into a local file in the public Pictures folder.
 * subscribe sizes a path array to the URL list and, for each URL, either uses a file already
 * present or starts a download. onFileReady fills that index's slot and counts down; at zero, the
 * files go to the media scanner and the paths are emitted. A failed download emits an error
 * message instead. mediaType, localFile and errorMessage are protected hooks that subclasses can
 * override.
 */
package com.quarinex.materiallibrary;

import android.app.Application;
import android.media.MediaScannerConnection;
import android.os.Environment;

import app.util.FileUtil;

import com.quarinex.fileupdownload.KWFileUpDownloadApi;

import listener.DownloadCallback;
import model.DownloadInfo;
import model.MediaType;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Saves every picture url to the public pictures folder, then emits one result and completes. The
 * result holds either all local paths in url order or an error message.
 */
public class MaterialImageDownloader implements ObservableOnSubscribe<MaterialDownloadResult> {
    private final Application application;
    private final List<String> urls;
    /**
     * One result object is reused for every emission, so paths and errorMessage are set on the
     * same instance.
     */
    private final MaterialDownloadResult result = new MaterialDownloadResult();
    private ObservableEmitter<MaterialDownloadResult> emitter;
    private int pendingCount;
    private String[] localPaths;

    public MaterialImageDownloader(Application application, List<String> urls) {
        this.application = application;
        this.urls = urls;
    }

    protected MediaType mediaType() {
        return MediaType.PHOTO;
    }

    /**
     * The target name is FileUtil's name for the URL plus .jpg, so two URLs that give the same
     * name share one file.
     */
    protected File localFile(String url) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), FileUtil.getFileName(url) + ".jpg");
    }

    protected String errorMessage() {
        return "图片下载失败";
    }

    @Override
    public void subscribe(ObservableEmitter<MaterialDownloadResult> emitter) {
        this.emitter = emitter;
        // Slot i belongs to URL i, so the paths keep URL order whatever order the downloads finish
        // in.
        localPaths = new String[pendingCount = urls.size()];
        // An empty list emits an empty paths list at once, and the loop below then does nothing.
        if (pendingCount == 0) {
            finish();
        }
        for (int i = 0; i < urls.size(); i++) {
            File file = localFile(urls.get(i));
            // a file already at the target path is reused without a download
            if (file.exists()) {
                onFileReady(i, file.getAbsolutePath());
            } else {
                download(i, urls.get(i), file);
            }
        }
    }

    private void download(final int index, String url, File file) {
        file.getParentFile().mkdirs();
        KWFileUpDownloadApi.getInstance().getDownloadManager().download(mediaType(), url, file.getAbsolutePath(), new DownloadCallback() {
            @Override
            public void onDownloadSucceed(String tag, DownloadInfo info) {
                // Stores the path the download manager reports rather than the one that was
                // requested.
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
                // Fills errorMessage from the errorMessage() hook before emitting and completing.
                result.errorMessage = errorMessage();
                emitter.onNext(result);
                emitter.onComplete();
            }

            @Override
            public void onDownloadCanceled(String tag) {
            }
        });
    }

    /** Emits once the last pending file is local, after handing all of them to the media scanner. */
    private void onFileReady(int i, String path) {
        localPaths[i] = path;
        if (--pendingCount == 0) {
            // The whole array is scanned in one call, including files that were already present.
            MediaScannerConnection.scanFile(application, localPaths, null, null);
            finish();
        }
    }

    private void finish() {
        result.paths = Arrays.asList(localPaths);
        emitter.onNext(result);
        emitter.onComplete();
    }
}
