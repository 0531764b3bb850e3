/*
 * Keeps one process-wide instance that builds upload and download managers through a pluggable
 * ManagerFactory, passing it the Context stored beforehand. Call setContext, and normally
 * setManagerFactory, before any getter or create method. A missing context throws
 * IllegalArgumentException, and a missing factory makes them return null. getUploadManager and
 * getDownloadManager each cache one default instance. The static helpers only derive local paths
 * through MediaFiles.
 */
package com.quarinex.fileupdownload;

import android.content.Context;

import com.android.volley.RequestQueue;

import download.KWDownloadManager;

import model.MediaType;

import media.MediaFiles;

import parser.DefaultDownloadParser;
import parser.DownloadParser;

import queue.UploadQueueProvider;


import api.UploadManager;
import api.UploadMode;
import upload.UploadClient;

public class KWFileUpDownloadApi {

    private Context context;
    private ManagerFactory managerFactory;
    private UploadManager uploadManager;
    private KWDownloadManager downloadManager;

    private KWFileUpDownloadApi() {

    }

    /**
     * Supplies the concrete managers. It receives the stored context and every argument unchanged,
     * so the implementation returned is entirely its choice.
     */
    public interface ManagerFactory {
        UploadManager createUploadManager(Context context, String bucketPic, String bucketFile, String appId, int appVersionCode, UploadMode uploadMode, boolean useOss);

        KWDownloadManager createDownloadManager(Context context, boolean useCDN, DownloadParser parser);
    }

    private static class SingletonHolder {
        /**
         * Created when getInstance first touches this holder class.
         */
        private static final KWFileUpDownloadApi INSTANCE = new KWFileUpDownloadApi();
    }

    public static KWFileUpDownloadApi getInstance() {
        return KWFileUpDownloadApi.SingletonHolder.INSTANCE;
    }


    public KWFileUpDownloadApi setContext(Context context) {
        this.context = context;
        return this;
    }

    public KWFileUpDownloadApi setManagerFactory(ManagerFactory managerFactory) {
        this.managerFactory = managerFactory;
        return this;
    }

    public UploadManager getUploadManager() {
        // Default upload manager has no buckets or app id, version code 3, UploadMode.V2 and OSS
        // on. If the factory returns null, creation is retried on the next call.
        if (this.uploadManager == null) {
            this.uploadManager = this.createUploadManager(null, null, null, 3, UploadMode.V2, true);
        }
        return this.uploadManager;
    }

    public KWDownloadManager getDownloadManager() {
        if (this.downloadManager == null) {
            // Default download manager uses CDN with a DefaultDownloadParser.
            this.downloadManager = this.createDownloadManager(true);
        }
        return this.downloadManager;
    }

    public UploadManager createUploadManager(String appid, int appVersionCode, UploadMode uploadMode, boolean useOss) {
        return createUploadManager(null, null, appid, appVersionCode, uploadMode, useOss);
    }

    public UploadManager createUploadManager(String bucketPic, String bucketFile, String appid, int appVersionCode, UploadMode uploadMode, boolean useOss) {
        if (context == null) {
            throw new IllegalArgumentException("KWFileUpDownloadApi create upload manager context is null");
        }
        return this.managerFactory == null ? null : this.managerFactory.createUploadManager(context, bucketPic, bucketFile, appid, appVersionCode, uploadMode, useOss);
    }

    public KWDownloadManager createDownloadManager(boolean useCDN) {
        return this.createDownloadManager(useCDN, new DefaultDownloadParser());
    }

    public KWDownloadManager createDownloadManager(boolean useCDN, DownloadParser parser) {
        if (context == null) {
            throw new IllegalArgumentException("KWFileUpDownloadApi create download manager context is null");
        }
        return this.managerFactory == null ? null : this.managerFactory.createDownloadManager(context, useCDN, parser);
    }

    /**
     * 获取图片上传队列
     */
    public RequestQueue getPictureUploadRequestQueue() {
        /**
         * 需要确保初始化uploadManager
         */
        getUploadManager();
        // An UploadClient provides its own picture queue. Any other manager, or null when no
        // factory is set, falls back to the queue from UploadQueueProvider.
        if (uploadManager instanceof UploadClient) {
            return ((UploadClient) uploadManager).getPictureUploadRequestQueue();
        }
        return UploadQueueProvider.getRequestQueue(context);
    }

    /**
     * 获取文件所在路径
     */
    public static String getFileUrl(Context context, String id, MediaType type) {
        return MediaFiles.getDownloadPath(context, id, type);
    }

    /**
     * 获取文件本地路径中文件名
     */
    public static String getFilePath(String filePath) {
        return MediaFiles.getFileName(filePath);
    }

    /**
     * 获取文件的完整路径
     */
    public static String getFullFileUrl(Context context, String id, MediaType type) {
        // Directory from getDownloadPath is followed directly by the file name MediaFiles extracts
        // from id. No separator is inserted here.
        return MediaFiles.getDownloadPath(context, id, type) + MediaFiles.getFileName(id);
    }
}
