/*
 * Entry points for the media module: SDK setup, launching the video recorder, creating a video
 * editor and reading a picked photo from a result intent. initVideoSdk first hands the license URL
 * and key to the Tencent UGC SDK on the calling thread. It then queues a background copy of the
 * bundled licence asset into external storage, so it returns before that copy finishes. Both
 * recording helpers start KWRecordVideoActivity with a default KWVideoRecordParam; one of them
 * also overrides the duration and the local edit option.
 */
package com.quarinex.universalmedia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.getkeepsafe.relinker.ReLinker;
import com.quarinex.album.model.Photo;
import com.quarinex.universalmedia.video.ui.KWRecordVideoActivity;
import com.quarinex.universalmedia.video.ui.KWVideoRecordParam;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.ugc.TXUGCBase;

import java.io.File;
import java.io.IOException;
import java.util.List;

import helper.AssetCopier;

import editor.VideoEditor;

import editor.VideoEditorImpl;

public class MediaUtils {
    public static void initVideoSdkDefault(Context context, String licenseUrl, boolean isDebug) {
        initVideoSdk(context, licenseUrl, null, isDebug);
    }

    public static void initVideoSdk(Context context, String licenseUrl, String licenseKey, boolean isDebug) {
        setupTencentLicence(context, licenseUrl, licenseKey, isDebug);
        copyLicenceFile(context);
    }

    public static void startRecordVideo(Activity activity, int requestCode) {
        KWVideoRecordParam param = KWVideoRecordParam.createDefault();
        KWRecordVideoActivity.start(activity, param, requestCode);
    }

    public static void startRecordVideoWithParams(Activity activity, int requestCode, int maxDurationSeconds, boolean showLocalVideoEdit) {
        KWVideoRecordParam param = KWVideoRecordParam.createDefault();
        // Seconds are multiplied by 1000, so 15 gives 15000; values above 2147483 overflow int.
        param.maxDuration = maxDurationSeconds * 1000;
        param.showLocalVideoEdit = showLocalVideoEdit;
        KWRecordVideoActivity.start(activity, param, requestCode);
    }

    public static VideoEditor createVideoEditor() {
        return new VideoEditorImpl();
    }

    public static Photo getSelectedPhoto(Intent data) {
        if (data != null) {
            // Only the first photo in the EXTRA_STREAM list is returned; a null intent, a missing
            // list or an empty list gives null.
            List<Photo> photos = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (photos != null && !photos.isEmpty()) {
                return photos.get(0);
            }
        }
        return null;
    }

    private static void setupTencentLicence(Context context, String licenseUrl, String licenseKey, boolean isDebug) {
        // A null or empty key throws here, before the native library or the SDK is touched.
        if (TextUtils.isEmpty(licenseKey)) {
            throw new IllegalArgumentException("tencent video license key is empty");
        }
        try {
            try {
                // A failure to load the native library is only printed, and setup goes on with the
                // SDK calls.
                ReLinker.loadLibrary(context, "traeimp-rtmp-armeabi-v7a");
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            TXLiveBase.setConsoleEnabled(isDebug);
            TXUGCBase.getInstance().setLicence(context, licenseUrl, licenseKey);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private static void copyLicenceFile(final Context context) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                File fileDir = context.getExternalFilesDir(null);
                if (fileDir == null) {
                    return;
                }
                String dirPath = fileDir.getAbsolutePath();
                // An existing licence file is kept as it is, so the asset is copied only once per
                // external files directory.
                File file = new File(dirPath + File.separator + "TXUgcSDK.licence");
                if (file.exists()) {
                    return;
                }
                try {
                    AssetCopier.copyAsset(context, "TXUgcSDK.licence", dirPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
