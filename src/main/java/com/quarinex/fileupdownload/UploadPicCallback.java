package com.quarinex.fileupdownload;

import android.text.TextUtils;

import com.quarinex.fileupdownload.http.KWUploadPictureResponse;

import model.DownloadInfo;

import kotlin.Metadata;

import retrofit.KwRetrofitCallback;

import retrofit2.Call;
import retrofit2.Response;

import api.UploadCallback;

@Metadata(d1 = {"\u00001\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0003\n\u0002\b\u0002\n\u0002\u0010\t\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0000*\u0001\u0000\b\n\u0018\u00002\n\u0012\u0006\u0012\u0004\u0018\u00010\u00020\u0001J \u0010\u0003\u001a\u00020\u00042\u000e\u0010\u0005\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0016J\u0018\u0010\t\u001a\u00020\u00042\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\u000bH\u0016J,\u0010\r\u001a\u00020\u00042\u0010\u0010\u0005\u001a\f\u0012\u0006\u0012\u0004\u0018\u00010\u0002\u0018\u00010\u00062\u0010\u0010\u000e\u001a\f\u0012\u0006\u0012\u0004\u0018\u00010\u0002\u0018\u00010\u000fH\u0016\u00a8\u0006\u0010"}, d2 = {"com/quarinex/fileupdownload/KwFileUpDownloadManager$uploadPicRetrofit$callback$1", "Lcom/quarinex/fileupdownload/retrofit/KwRetrofitCallback;", "Lcom/quarinex/fileupdownload/http/KWUploadPictureResponse;", "onFailure", "", "call", "Lretrofit2/Call;", "t", "", "onLoading", "total", "", "progress", "onSuccess", "response", "Lretrofit2/Response;", "fileupdownload_release"}, k = 1, mv = {1, 5, 1}, xi = 48)

/**
 * 上传图片的监听回调
 */
public final class UploadPicCallback extends KwRetrofitCallback<KWUploadPictureResponse> {
    final UploadCallback listener;
    final DownloadInfo downloadInfo;

    UploadPicCallback(final UploadCallback listener, final DownloadInfo downloadInfo) {
        super();
        this.listener = listener;
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onLoading(long total, long progress) {
        super.onLoading(total, progress);
        if (this.listener != null) {
            this.listener.onProgress(this.downloadInfo, progress, total, (int) (progress * 100 / total));
        }
    }

    @Override
    public void onFailure(Call<KWUploadPictureResponse> call, Throwable t) {
        t.printStackTrace();
        if (this.listener != null) {
            this.listener.onFailure(0, "retrofit-v2: " + t.getMessage() + ": " + (this.downloadInfo != null ? this.downloadInfo.filePath : null));
        }
    }

    @Override
    public void onSuccess(Call<KWUploadPictureResponse> call, Response<KWUploadPictureResponse> response) {
        if (this.listener != null) {
            String picUrl = "";
            if ((response != null ? response.body() : null) != null) {
                KWUploadPictureResponse picture = response.body();
                if (picture.getContent() != null && !TextUtils.isEmpty(picture.getContent().getDownloadUrl())) {
                    picUrl = picture.getContent().getDownloadUrl();
                }
            }
            if (!TextUtils.isEmpty(picUrl)) {
                if (this.downloadInfo != null) {
                    this.downloadInfo.url = picUrl;
                }
                this.listener.onSuccess(this.downloadInfo);
            } else {
                this.listener.onFailure(0, "图片上传失败 返回url是空-v2：" + (this.downloadInfo != null ? this.downloadInfo.filePath : null));
            }
        }
    }
}
