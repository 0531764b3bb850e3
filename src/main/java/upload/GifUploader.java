/*
 * Builds a short GIF from frames of the task's file and uploads that GIF in place of the original.
 * Frames are extracted at 2 per second within setRange(0, 3), encoded into a cache file, and their
 * bitmaps are recycled. The new file is then sent through CosUploader as a separate GIF task. On
 * success, its URL is stored on the original task with setGifUrl before the caller's onSuccess
 * runs. Progress and message events of the inner upload are dropped.
 */
package upload;

import android.graphics.Bitmap;

import com.quarinex.component.file.MediaFilePaths;
import com.quarinex.fileupdownload.http.KWUploadSignInfo;

import model.DownloadInfo;
import model.MediaType;
import gif.GifEncoder;
import gif.GifFrameExtractor;
import api.UploadCallback;
import api.Uploader;

import java.util.List;

public class GifUploader extends AbstractUploader {

    public GifUploader(UploadClient client) {
        super(client);
    }

    private static final int FPS = 2;
    private static final int START = 0;
    private static final int END = 3;

    /**
     * 截取gif的帧图
     *
     * @param task 上传任务
     * @param info 授权信息
     * @param callback 回调
     */
    @Override
    public void upload(final DownloadInfo task, final KWUploadSignInfo info, final UploadCallback callback) {
        GifFrameExtractor gifFrameExtractor = new GifFrameExtractor();
        gifFrameExtractor.setFPS(FPS);
        gifFrameExtractor.setRange(START, END);
        List<Bitmap> list = gifFrameExtractor.extractFrames(task.filePath);
        // With zero or one frame no GIF is built. The extracted bitmaps are still recycled before
        // the failure is reported.
        if (list.size() < 2) {
            for (Bitmap bitmap : list) {
                bitmap.recycle();
            }
            list.clear();
            if (callback != null)
                callback.onFailure(0, "GIF生成失败");
            return;
        }

        final String gifUrl = MediaFilePaths.getCacheFilePath(client.context, "gif", "upload", ".gif");
        GifEncoder gifEncoder = new GifEncoder();
        gifEncoder.setFirstFrame(list.get(0));
        gifEncoder.setOutputPath(gifUrl);
        // Frame 0 was already set as the first frame, so the loop starts at 1.
        for (int i = 1; i < list.size(); i++) {
            gifEncoder.addFrame(list.get(i));
        }
        gifEncoder.encode();

        // The bitmaps are released only after encode has finished with them.
        for (Bitmap bitmap : list) {
            bitmap.recycle();
        }
        list.clear();

        //上传gif
        final DownloadInfo gifTask = new DownloadInfo();
        gifTask.filePath = gifUrl;
        gifTask.mediaType = MediaType.GIF;
        Uploader uploader = new CosUploader(client);
        uploader.upload(gifTask, info, new UploadCallback() {

            @Override
            public void onMessage(DownloadInfo task, String message) {

            }

            @Override
            public void onProgress(DownloadInfo task, long complete, long target, int progress) {

            }

            @Override
            public void onCancel(DownloadInfo cancelledTask) {
                // The caller receives the original task, not the internal GIF task, so it sees the
                // object it submitted.
                if (callback != null)
                    callback.onCancel(task);
            }

            @Override
            public void onSuccess(DownloadInfo result) {
                if (result != null) {
                    task.setGifUrl(result.url);
                    callback.onSuccess(task);
                } else {
                    if (callback != null)
                        callback.onFailure(0, "GIF上传失败：" + gifTask.filePath);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                //图片上传失败 视为上传失败
                if (callback != null)
                    callback.onFailure(code, "GIF传失败：" + gifTask.filePath);
            }
        });
    }


}
