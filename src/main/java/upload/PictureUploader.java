/*
 * Uploads an image as a multipart HTTP request through Volley to the picture domain, then reports
 * the download URL from the JSON reply. Before sending, uploadStream checks the EXIF rotation; for
 * a rotated image it writes an upright copy to the cache and sends that instead. upload wires
 * three listeners. The response listener parses the body with fastjson and calls onSuccess only
 * when a non-empty download URL is found. The error listener maps Volley errors to onFailure, and
 * the progress listener turns transferred bytes into a percent.
 */
package upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quarinex.component.bitmap.BitmapDecoder;
import com.quarinex.component.file.MediaFilePaths;
import com.quarinex.fileupdownload.http.KWUploadPictureResponse;
import com.quarinex.fileupdownload.http.KWUploadSignInfo;

import network.MultipartRequest;
import network.UploadRequest;
import api.UploadCallback;
import model.DownloadInfo;
import media.MediaFiles;

import java.io.File;

import org.json.JSONObject;

public class PictureUploader extends AbstractUploader {
    /**
     * The host part is filled in by String.format with the client's picture domain.
     */
    private static final String UPLOAD_URL = "https://%s/upload/stream.do?appCode=YOUR_APP_CODE&bizCode=YOUR_BIZ_CODE";

    public PictureUploader(UploadClient client) {
        super(client);
    }

    @Override
    public void upload(final DownloadInfo task, KWUploadSignInfo signInfo, final UploadCallback callback) {
        uploadStream(task.filePath, task.getCloudFileName(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (callback != null) {
                    String downloadUrl = "";
                    // Any missing layer (null response, empty text, no content, or an empty URL)
                    // leaves downloadUrl empty and leads to the failure branch.
                    if (response != null && !"".equals(response.toString())) {
                        KWUploadPictureResponse pictureResponse = JSON.parseObject(response.toString(), KWUploadPictureResponse.class);
                        if (pictureResponse != null && pictureResponse.getContent() != null) {
                            if (!TextUtils.isEmpty(pictureResponse.getContent().getDownloadUrl())) {
                                downloadUrl = pictureResponse.getContent().getDownloadUrl();
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(downloadUrl)) {
                        task.url = downloadUrl;
                        callback.onSuccess(task);
                    } else {
                        callback.onFailure(0, "图片上传失败 返回url是空：" + task.filePath);
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    // A null error produces no callback at all.
                    if (error != null)
                        callback.onFailure(0, "VolleyError: " + error.getMessage() + ": " + task.filePath);
                }
            }
        }, new UploadRequest.ProgressListener() {
            @Override
            public void onProgress(String key, long transferred, long total) {
                if (callback != null) {
                    // The percent uses integer arithmetic on longs: 300 of 1200 bytes gives 25.
                    callback.onProgress(task, transferred, total, (int) (100 * transferred / total));
                }
            }
        }, PictureUploader.this, false, null);
    }

    public MultipartRequest uploadStream(String path, String file_id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, UploadRequest.ProgressListener progressListener, Object tag, boolean shouldCancelAll, RequestQueue.RequestFilter filter) {

        // A nonzero degree, for example 90, triggers the rotated copy; a degree of 0 keeps the
        // original path.
        int degree = BitmapDecoder.getExifRotation(path);
        String newPath = "";
        if (degree != 0) {
            Context context = client.context;
            newPath = MediaFilePaths.getCacheFilePath(context, "picture", "upload", ".jpg");
            Bitmap bitmap = BitmapDecoder.rotateBitmap(degree, MediaFiles.loadBitmap(Uri.parse(path), context));
            boolean success = MediaFiles.saveBitmap(newPath, bitmap);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // If saving fails, the original unrotated file is sent.
            if (success) {
                path = newPath;
            }
        }

        File file = new File(path);
        String bucketPath = String.format(UPLOAD_URL, client.pictureDomain);
        // A null or empty file_id adds no fileId parameter.
        if (!TextUtils.isEmpty(file_id))
            bucketPath += "&fileId=" + file_id;

        MultipartRequest request = new MultipartRequest(bucketPath, listener, errorListener);
        request.addFile(file.getName(), path);

        request.setNeedBinaryParam(false);
        request.setTag(tag);
        if (progressListener != null)
            request.setProgressListener(progressListener);

        // Without a queue, the request is still built and returned but is never sent.
        RequestQueue queue = client.getPictureUploadRequestQueue();
        if (queue != null) {
            // Matching requests are cancelled only when both the flag and a filter are given, and
            // before the new request joins the queue.
            if (shouldCancelAll && filter != null)
                queue.cancelAll(filter);
            queue.add(request);
        }
        return request;
    }
}
