/*
 * Entry point for uploads: built through Builder, it checks its configuration, sets up a Volley
 * queue for pictures and a COS manager, and routes each file to the right uploader. Every upload
 * call wraps the caller's callback in a CallbackProxy and checks that the path is set and the file
 * exists. Photos then go straight to StreamUploader, and everything else first fetches an upload
 * sign. Once the sign arrives, route picks VideoUploader (cover image, then video), GifUploader or
 * CosUploader. Cancel, pause and tag calls act on the picture queue, the file manager and the COS
 * manager.
 */
package upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.quarinex.component.function.net.DefaultCallback;
import com.quarinex.component.function.net.KidException;
import com.quarinex.fileupdownload.KwFileUpDownloadManager;
import com.quarinex.fileupdownload.http.KwFileHttpApiService;
import com.quarinex.fileupdownload.http.KWUploadSignInfo;
import com.quarinex.fileupdownload.http.KWUploadSignInfoResponse;

import network.RequestQueues;
import model.CosManager;
import model.DownloadInfo;
import model.MediaType;
import api.Uploader;
import api.UploadCallback;
import api.UploadMode;

import java.io.File;

public class UploadClient extends BaseUploadManager{
    /**
     * Uploaders read this for cache paths and video frame extraction.
     */
    public Context context;
    protected UploadMode mode = UploadMode.V1;
    public String pictureDomain;
    public String pictureBucket;
    protected String app;
    protected String source;
    protected String signDomain;
    protected String appId;

    /**
     * Uploaders share this for COS puts. The client also uses it to cancel, stop or remove tasks
     * by id.
     */
    protected CosManager cosManager;
    private RequestQueue pictureQueue;

    /**
     * Fields are copied from the builder first and validated afterwards. An invalid setup
     * therefore throws before the handler, queue or COS manager is created.
     */
    private UploadClient(Builder builder) {

        this.context = builder.context;
        this.mainThread = builder.mainThread;
        this.pictureBucket = builder.pictureBucket;
        this.app = builder.app;
        this.source = builder.source;
        this.signDomain = builder.signDomain;
        this.appId = builder.appId;
        this.retryCount = builder.retryCount;
        this.pictureDomain = builder.pictureDomain;
        this.mode = builder.mode;
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }

        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("tencent upload appId must not be null");
        }

        if (TextUtils.isEmpty(pictureDomain)) {
            throw new IllegalArgumentException("picture upload domain must not be null");
        }

        if (TextUtils.isEmpty(pictureBucket)) {
            throw new IllegalArgumentException("picture upload bucket must not be null");
        }

        // A picture-only client skips the sign settings, even though requestSignAndUpload uses
        // them for every non-photo upload.
        if (!builder.pictureOnly) {
            if (TextUtils.isEmpty(app)) {
                throw new IllegalArgumentException("file upload bucket param app must not be null");
            }

            if (TextUtils.isEmpty(source)) {
                throw new IllegalArgumentException("file upload bucket param source must not be null");
            }

            if (TextUtils.isEmpty(signDomain)) {
                throw new IllegalArgumentException("file upload bucket sign domain must not be null");
            }
        }


        if (mainThread) {
            // The handler is bound to the main looper, so CallbackProxy posts every callback to
            // the UI thread.
            handler = new Handler(Looper.getMainLooper());
        }

        // A count of zero or less falls back to 3, and the queue below gets the corrected value.
        if (retryCount <= 0) {
            retryCount = 3;
        }

        pictureQueue = RequestQueues.createQueue(context, this.retryCount);

        // This is created last, after all checks have passed.
        cosManager = new CosManager(context, appId);
    }


    @Override
    public String upload(MediaType dataType, String path, UploadCallback callback) {
        return upload(dataType, path, null, callback);

    }

    @Override
    public String upload(MediaType dataType, String path, String cloudFileName, UploadCallback callback) {

        DownloadInfo task = new DownloadInfo();
        task.mediaType = dataType;
        task.filePath = path;
        task.setCloudFileName(cloudFileName);
        dispatch(task, mode, callback);
        // Returns null; results come only through the callback. When validation fails and no
        // handler is set, that callback runs before this method returns.
        return null;
    }

    @Override
    public String uploadDirect(MediaType dataType, String path, String cloudFileName, UploadCallback callback) {
        DownloadInfo task = new DownloadInfo();
        task.mediaType = dataType;
        task.filePath = path;
        // The direct flag makes CosUploader build its request through the positional constructor.
        task.direct = true;
        task.setCloudFileName(cloudFileName);
        dispatch(task, mode, callback);
        return null;
    }

    @Override
    public boolean cancelUpload(MediaType dataType, String path) {
        // Cancelling a photo stops every picture request and every file-manager transfer, not only
        // the one for this path.
        if (dataType == MediaType.PHOTO) {
            if (pictureQueue != null) {
                pictureQueue.cancelAll(new RequestQueue.RequestFilter() {
                    @Override
                    public boolean apply(Request<?> request) {
                        return true;
                    }
                });
            }
            KwFileUpDownloadManager.cancelAll();
        } else {
            // Other types cancel only the COS task whose String id is stored under path. Without
            // such a tag, the call returns true having done nothing.
            if (containsTag(path)) {
                Object tag = tags.get(path);
                if (tag instanceof String)
                    return cosManager.cancel((String) tag);
            }
        }

        return true;
    }

    @Override
    public void cancelAll() {
        if (pictureQueue != null) {
            pictureQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
        }
        KwFileUpDownloadManager.cancelAll();
        cosManager.cancelAll();
    }

    @Override
    public void pause() {
        if (pictureQueue != null) {
            // The picture queue's dispatchers are stopped rather than its requests cancelled,
            // while COS tasks are cancelled outright.
            pictureQueue.stop();
        }

        cosManager.cancelAll();
    }

    @Override
    public boolean cancelByTag(String path) {
        // Stops the matching COS task; the result is false whether or not a task was found.
        if (containsTag(path)) {
            Object tag = tags.get(path);
            if (tag instanceof String)
                cosManager.stop((String) tag);
        }
        return false;
    }

    @Override
    public boolean removeByTag(String path) {
        if (containsTag(path)) {
            Object tag = tags.get(path);
            if (tag instanceof String)
                cosManager.remove((String) tag);
        }
        return false;
    }

    private void dispatch(final DownloadInfo task, final UploadMode mode, UploadCallback listener) {

        // The proxy is created before validation, so even early failures pass through it and reach
        // MediaFiles.reportError.
        final CallbackProxy proxy = new CallbackProxy(listener);

        if (task == null) {
            proxy.onFailure(0, "文件信息错误");
            return;
        }

        if (TextUtils.isEmpty(task.filePath)) {
            proxy.onFailure(0, "文件路径为空");
            return;
        }

        File file = new File(task.filePath);

        if (!file.exists()) {
            proxy.onFailure(0, "文件不存在: " + task.filePath);
            return;
        }

        // Photos skip the sign request entirely.
        if (task.mediaType == MediaType.PHOTO) {
            uploadPhoto(task, mode, proxy);
        } else {
            requestSignAndUpload(task, mode, proxy);
        }
    }

    /**
     * This is asynchronous: the sign is requested with signDomain, app and source, and the upload
     * starts only inside onSuccess.
     */
    public void requestSignAndUpload(final DownloadInfo task, final UploadMode mode, final UploadCallback listener) {
        KwFileHttpApiService.getInstance().getUploadSign(signDomain, app, source, new DefaultCallback<KWUploadSignInfoResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(KWUploadSignInfoResponse getUploadSignResponse) {

                // A response that is not successful, or that has no data, is sent into onFailure,
                // so the caller gets the same message in both cases.
                if (getUploadSignResponse.success() && getUploadSignResponse.getData() != null) {
                    route(task, getUploadSignResponse.getData(), mode, listener);
                } else {
                    onFailure(new KidException());
                }
            }

            @Override
            public void onFailure(KidException ex) {

                if (listener != null) {
                    listener.onFailure(0, "签名获取失败");
                }
            }
        });
    }

    private void uploadPhoto(DownloadInfo task, UploadMode mode, UploadCallback listener) {
        newStreamUploader(mode).upload(task, null, listener);
    }

    /**
     * Each call makes a new StreamUploader bound to this client.
     */
    private Uploader newStreamUploader(UploadMode mode) {
        return new StreamUploader(this);
    }

    private void route(DownloadInfo task, KWUploadSignInfo signInfo, UploadMode mode, UploadCallback listener) {
        Uploader uploader;
        // Videos get a StreamUploader delegate for their cover image and then go to COS. GIFs are
        // re-encoded first, and every other type goes straight to COS.
        if (task.mediaType == MediaType.VIDEO) {
            Uploader delegate = newStreamUploader(mode);
            uploader = new VideoUploader(this, delegate);
        } else if (task.mediaType == MediaType.GIF) {
            uploader = new GifUploader(this);
        } else {
            uploader = new CosUploader(this);
        }
        uploader.upload(task, signInfo, listener);
    }

    public  RequestQueue getPictureUploadRequestQueue() {
        return pictureQueue;
    }

    /**
     * Collects settings. build runs every check in the constructor and throws
     * IllegalArgumentException when a required value is missing.
     */
    public static class Builder {

        private Context context;
        private boolean mainThread;
        /**
         * The default is 3. A value of 0 or less passed to setRetryCount is also turned into 3 by
         * the constructor.
         */
        private int retryCount =3;
        private String pictureBucket;
        private String app;
        private String source;
        private String signDomain;
        private String appId;
        private String pictureDomain;
        private boolean pictureOnly;
        private UploadMode mode = UploadMode.V1;

        public UploadClient build() {
            return new UploadClient(this);
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setMainThread(boolean mainThread) {
            this.mainThread = mainThread;
            return this;
        }

        public Builder setApp(String app) {
            this.app = app;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setSignDomain(String signDomain) {
            this.signDomain = signDomain;
            return this;
        }

        public Builder setPictureBucket(String bucket) {
            this.pictureBucket = bucket;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setPictureDomain(String pictureDomain) {
            this.pictureDomain = pictureDomain;
            return this;
        }

        public Builder setPictureOnly(boolean pictureOnly) {
            this.pictureOnly = pictureOnly;
            return this;
        }

        public Builder setMode(UploadMode mode) {
            this.mode = mode;
            return this;
        }
    }
}
