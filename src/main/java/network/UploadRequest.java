package network;

import com.android.volley.Request;
import com.android.volley.Response;

/** A Volley request that sends a body and tells its listener how much of each part it has handed over. */
public abstract class UploadRequest<T> extends Request<T> {

    public interface ProgressListener {
        void onProgress(String key, long transferred, long total);
    }

    protected ProgressListener progressListener;

    public UploadRequest(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }
}
