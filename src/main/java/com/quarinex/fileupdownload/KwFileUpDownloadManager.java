package com.quarinex.fileupdownload;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.quarinex.component.bitmap.BitmapDecoder;
import com.quarinex.component.file.MediaFilePaths;
import com.quarinex.component.function.net.ApiClient;
import com.quarinex.fileupdownload.http.KWUploadPictureResponse;
import com.quarinex.fileupdownload.http.KwFileHttpService;

import model.DownloadInfo;

import media.MediaFiles;

import upload.UploadClient;

import java.io.File;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit.KwRetrofitCallback;
import retrofit.ProgressRequestBody;

import retrofit2.Call;
import retrofit2.Callback;

import api.UploadCallback;
import api.UploadMode;

@Metadata(d1 = {"\u00006\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0007\u001a\u00020\bH\u0007J8\u0010\t\u001a\u00020\b2\b\u0010\n\u001a\u0004\u0018\u00010\u000b2\b\u0010\f\u001a\u0004\u0018\u00010\r2\b\u0010\u000e\u001a\u0004\u0018\u00010\u00042\b\u0010\u000f\u001a\u0004\u0018\u00010\u00062\u0006\u0010\u0010\u001a\u00020\u0011H\u0007J$\u0010\u0012\u001a\u00020\b2\b\u0010\n\u001a\u0004\u0018\u00010\u000b2\b\u0010\f\u001a\u0004\u0018\u00010\r2\u0006\u0010\u0010\u001a\u00020\u0011H\u0002R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\u0000R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u0013"}, d2 = {"Lcom/quarinex/fileupdownload/KwFileUpDownloadManager;", "", "()V", "mTencentUploadManagerImpl", "Lcom/quarinex/fileupdownload/file/upload/impl/TencentUploadManager;", "mUploadUrl", "", "cancelAll", "", "uploadFile", "kwFileInfo", "Lcom/quarinex/fileupdownload/file/KWFileInfo;", "listener", "Lcom/quarinex/fileupdownload/file/upload/IKWUploadListener;", "tencentUploadManagerImpl", "uploadUrl", "version", "Lcom/quarinex/fileupdownload/file/upload/KWUploadVersion;", "uploadPicRetrofit", "fileupdownload_release"}, k = 1, mv = {1, 5, 1}, xi = 48)

/**
 * ClassName : KwFileUpDownloadManager
 * Description : 端上控制上传的接口
 */
public final class KwFileUpDownloadManager {
    private static UploadClient mTencentUploadManagerImpl;

    private static String mUploadUrl;
    public static final KwFileUpDownloadManager INSTANCE = new KwFileUpDownloadManager();

    @JvmStatic
    public static final void cancelAll() {
        ApiClient.getAppClient().dispatcher().cancelAll();
    }

    private KwFileUpDownloadManager() {

    }

    @JvmStatic
    public static final void uploadFile(DownloadInfo kwFileInfo, UploadCallback listener, UploadClient tencentUploadManagerImpl, String uploadUrl, UploadMode version) {
        mTencentUploadManagerImpl = tencentUploadManagerImpl;
        mUploadUrl = uploadUrl;
        INSTANCE.uploadPicRetrofit(kwFileInfo, listener, version);
    }

    private final void uploadPicRetrofit(DownloadInfo kwFileInfo, UploadCallback listener, UploadMode version) {
        try {
            String path = kwFileInfo != null ? kwFileInfo.filePath : null;
            int rotation = BitmapDecoder.getExifRotation(path);
            /**
             * 若图片有角度，则旋转
             */
            if (rotation != 0) {
                Context context = mTencentUploadManagerImpl != null ? mTencentUploadManagerImpl.context : null;
                String cachePath = MediaFilePaths.getCacheFilePath(context, "picture", "upload", ".jpg");
                Bitmap bitmap = BitmapDecoder.rotateBitmap(rotation, MediaFiles.loadBitmap(Uri.parse(path), context));
                boolean saveBitmap = MediaFiles.saveBitmap(cachePath, bitmap);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (saveBitmap) {
                    path = cachePath;
                }
            }
            if (path == null) {
                path = "";
            }
            File file = new File(path);
            String tencentUrl = mTencentUploadManagerImpl != null ? mTencentUploadManagerImpl.pictureDomain : null;
            String fileId = kwFileInfo != null ? kwFileInfo.getCloudFileName() : null;

            String formatted = null;
            if (mUploadUrl != null) {
                if (version == UploadMode.V1) {
                    formatted = String.format(mUploadUrl, tencentUrl);
                } else {
                    formatted = String.format(mUploadUrl, tencentUrl);
                }
            }

            String uploadUrl = null;
            if (!TextUtils.isEmpty(fileId)) {
                uploadUrl = formatted + "&fileId=" + fileId;
            } else {
                uploadUrl = formatted;
            }
            KwRetrofitCallback<KWUploadPictureResponse> callback = new UploadPicCallback(listener, kwFileInfo);
            RequestBody requestBody = RequestBody.create(null, file);
            ProgressRequestBody body = new ProgressRequestBody(requestBody, callback);
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.addPart(MultipartBody.Part.create(body));
            MultipartBody requestBodyMulti = builder.build();
            Call<KWUploadPictureResponse> call = ApiClient.createService(KwFileHttpService.class).uploadPic(uploadUrl, requestBodyMulti);
            if (call != null) {
                call.enqueue(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
