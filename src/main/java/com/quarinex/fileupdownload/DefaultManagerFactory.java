package com.quarinex.fileupdownload;

import android.content.Context;

import api.UploadManager;
import api.UploadMode;
import download.KWDownloadManager;
import parser.DownloadParser;
import upload.UploadClient;

/**
 * The app's upload and download managers: photos go as a stream to the picture domain, other files
 * to cloud storage under a sign from the sign domain; the arguments left null take the app's
 * upload settings below.
 */
public class DefaultManagerFactory implements KWFileUpDownloadApi.ManagerFactory {
    static final String APP_ID = "YOUR_COS_APP_ID";
    static final String PICTURE_DOMAIN = "images.example";
    static final String PICTURE_BUCKET = "picture";
    static final String FILE_APP = "mall";
    static final String FILE_SOURCE = "android";
    static final String SIGN_DOMAIN = "images.example";

    @Override
    public UploadManager createUploadManager(Context context, String bucketPic, String bucketFile, String appId,
                                             int appVersionCode, UploadMode uploadMode, boolean useOss) {
        return new UploadClient.Builder()
                .setContext(context)
                .setMainThread(true)
                .setAppId(appId != null ? appId : APP_ID)
                .setPictureDomain(PICTURE_DOMAIN)
                .setPictureBucket(bucketPic != null ? bucketPic : PICTURE_BUCKET)
                .setApp(FILE_APP)
                .setSource(bucketFile != null ? bucketFile : FILE_SOURCE)
                .setSignDomain(SIGN_DOMAIN)
                .setMode(uploadMode)
                .build();
    }

    @Override
    public KWDownloadManager createDownloadManager(Context context, boolean useCDN, DownloadParser parser) {
        return new KWDownloadManager(context, parser);
    }
}
