package api;

import model.DownloadInfo;

/** An upload callback that also hears the task's state changes. */
public interface ExtendedUploadCallback extends UploadCallback {
    void onStateChange(DownloadInfo task);
}
