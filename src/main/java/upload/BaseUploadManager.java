/*
 * Shared state and callback plumbing for upload managers: an optional Handler that decides which
 * thread callbacks run on, a retry count, and a map of tags keyed by file path. CallbackProxy
 * wraps a caller's UploadCallback and posts each event through runOnMain. On cancel or success it
 * first drops the task's path from the tag map. Cancels and failures are also passed to
 * MediaFiles.reportError.
 */
package upload;

import android.os.Handler;
import android.text.TextUtils;

import api.ExtendedUploadCallback;
import api.UploadCallback;
import api.UploadManager;
import model.DownloadInfo;
import media.MediaFiles;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseUploadManager implements UploadManager {
    protected boolean mainThread;
    protected int retryCount;
    protected Handler handler;
    /**
     * Keys are local file paths. Values are read back as String ids when a single upload is
     * cancelled, stopped or removed.
     */
    protected Map<String, Object> tags = new HashMap<>();


    public void remove(String tag) {
        if (containsTag(tag))
            tags.remove(tag);
    }

    public boolean containsTag(String tag) {
        // A null map, or a null or empty tag, counts as absent, so remove and the tag lookups do
        // nothing for them.
        return tags != null && !TextUtils.isEmpty(tag) && tags.containsKey(tag);
    }

    /**
     * With a handler, the action is queued and runs later on that handler's thread. Without one,
     * it runs at once on the calling thread, so callbacks can then arrive on a worker thread.
     */
    protected void runOnMain(Runnable action) {
        if (handler != null)
            handler.post(action);
        else
            action.run();
    }

    public class CallbackProxy implements ExtendedUploadCallback {
        private UploadCallback delegate;

        protected CallbackProxy(UploadCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onMessage(final DownloadInfo task, final String message) {
            if (delegate != null) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onMessage(task,message);
                    }
                });
            }
        }

        /**
         * The path is removed before the callback is posted, so once the caller hears of the
         * cancel, containsTag for that path is already false.
         */
        @Override
        public void onCancel(final DownloadInfo task) {
            if (task!=null){
                remove(task.filePath);
            }
            if (delegate != null) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onCancel(task);
                    }
                });

            }
            // This is reported whether or not a delegate is set.
            MediaFiles.reportError(0, "上传取消");
        }

        @Override
        public void onSuccess(final DownloadInfo task) {
            if (task!=null){
                remove(task.filePath);
            }
            if (delegate != null) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onSuccess(task);
                    }
                });
            }

        }

        @Override
        public void onProgress(final DownloadInfo task, final long complete, final long total, final int percent) {
            if (delegate != null) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onProgress(task, complete, total, percent);
                    }
                });
            }
        }

        @Override
        public void onFailure(final int code, final String message) {
            if (delegate != null) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onFailure(code, message);
                    }
                });
            }
            MediaFiles.reportError(code, message);
        }

        @Override
        public void onStateChange(final DownloadInfo task) {
            // State changes are forwarded only to delegates that implement the extended interface;
            // plain UploadCallback delegates never receive them.
            if (delegate != null && delegate instanceof ExtendedUploadCallback) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        ((ExtendedUploadCallback) delegate).onStateChange(task);
                    }
                });
            }
        }

    }
}
