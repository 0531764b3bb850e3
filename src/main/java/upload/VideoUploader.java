/*
 * Uploads a video in two steps: a cover image, then the video file. If the task already has a
 * cover URL, only the video is sent through CosUploader. Otherwise a frame is taken from the video
 * and uploaded as a PHOTO task through the delegate. Its URL is stored with setVideoCoverUrl
 * before the video upload starts. Progress and messages from the cover upload are not forwarded.
 */
package upload;

import android.text.TextUtils;

import com.quarinex.fileupdownload.http.KWUploadSignInfo;

import api.UploadCallback;
import api.Uploader;
import model.DownloadInfo;
import model.MediaType;
import media.MediaFiles;

public class VideoUploader extends AbstractUploader {

    Uploader delegate;

    public VideoUploader(UploadClient client, Uploader delegate) {
        super(client);
        this.delegate = delegate;
    }

    @Override
    public void upload(final DownloadInfo task, final KWUploadSignInfo signInfo, final UploadCallback callback) {
        // A preset cover URL skips frame extraction and the cover upload.
        if (!TextUtils.isEmpty(task.getVideoCoverUrl())) {
            uploadVideoFile(task, signInfo, callback);
            return;
        }

        String thumbnail = MediaFiles.extractVideoFrame(this.client.context, task.filePath);
        final DownloadInfo coverTask = new DownloadInfo();
        coverTask.filePath = thumbnail;
        coverTask.mediaType = MediaType.PHOTO;

        // upload the cover image first, then the video itself
        delegate.upload(coverTask, null, new UploadCallback() {

            @Override
            public void onMessage(DownloadInfo task, String message) {

            }

            @Override
            public void onProgress(DownloadInfo task, long complete, long target, int progress) {

            }

            @Override
            public void onCancel(DownloadInfo cancelledTask) {
                // Cancelling the cover reports the video task to the caller, not the cover task.
                if (callback != null)
                    callback.onCancel(task);
            }

            @Override
            public void onSuccess(DownloadInfo result) {
                if (result != null) {
                    // The video upload starts only after the cover succeeds. It runs from inside
                    // this callback, so it starts on whatever thread the delegate calls back on.
                    task.setVideoCoverUrl(result.url);
                    uploadVideoFile(task, signInfo, callback);
                } else {
                    //图片上传失败 视为上传失败
                    if (callback != null)
                        callback.onFailure(0, "视频封面图上传失败："+coverTask.filePath);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                //图片上传失败 视为上传失败
                if (callback != null)
                    callback.onFailure(code, "视频封面图上传失败："+coverTask.filePath);
            }
        });
    }

    private void uploadVideoFile(DownloadInfo task, KWUploadSignInfo signInfo, UploadCallback callback) {
        Uploader uploader = new CosUploader(client);
        uploader.upload(task, signInfo, callback);
    }
}
