/*
 * Base for the concrete uploaders: it holds the shared UploadClient and turns COS upload-task
 * events into UploadCallback calls for one DownloadInfo task. Subclasses build a request and
 * attach the listener from createListener, so progress, cancel, success and failure from the COS
 * service reach the caller's callback. On success the returned source URL is written into the task
 * before the callback sees it.
 */
package upload;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import api.UploadCallback;
import api.Uploader;
import model.DownloadInfo;

public  abstract class AbstractUploader implements Uploader {

    protected UploadClient client;

    public AbstractUploader(UploadClient client) {
        this.client = client;
    }

    /**
     * Each call makes a fresh listener bound to one task and callback, so concurrent uploads share
     * no listener state.
     */
    protected IUploadTaskListener createListener(DownloadInfo task, UploadCallback listener) {

        return new TaskListener(task, listener);
    }

    /**
     * Every handler does nothing when the callback is null, so a task can run with no one
     * listening.
     */
    protected static class TaskListener implements IUploadTaskListener {
        private DownloadInfo task;
        private UploadCallback listener;

        public TaskListener(DownloadInfo task, UploadCallback listener) {
            this.task = task;
            this.listener = listener;
        }

        @Override
        public void onProgress(COSRequest cosRequest, long complete, long target) {
            // The percent is computed in floating point and then truncated: 512 of 1024 bytes
            // gives 100*512/1024.0 = 50.
            long percent = (long) (100 * complete / (target * 1.0f));
            if (listener != null)
                listener.onProgress(task, complete, target, (int) percent);
        }

        @Override
        public void onCancel(COSRequest cosRequest, COSResult cosResult) {
            if (listener != null)
                listener.onCancel(task);
        }

        @Override
        public void onSuccess(COSRequest cosRequest, COSResult cosResult) {

            if (listener != null) {
                // Only a PutObjectResult carries source_url. Any other result type is reported as
                // a failure with code 0 and the local path, even though the service signalled
                // success.
                if (cosResult instanceof PutObjectResult) {
                    PutObjectResult result = (PutObjectResult) cosResult;
                    task.url = result.source_url;
                    listener.onSuccess(task);
                } else {
                    listener.onFailure(0, task.mediaType.getFileType() + "上传失败：" + task.filePath);
                }
            }
        }

        @Override
        public void onFailed(COSRequest cosRequest, COSResult cosResult) {
            if (listener != null) {
                // PutObjectResult failures carry their own code and message; any other result type
                // is reported as a failure with code 0.
                if (cosResult instanceof PutObjectResult) {
                    PutObjectResult result = (PutObjectResult) cosResult;
                    listener.onFailure(result.code, task.mediaType.getFileType() + "上传失败：" + result.msg);
                } else {
                    listener.onFailure(0, task.mediaType.getFileType() + "上传失败：" + task.filePath);
                }
            }
        }
    }
}
