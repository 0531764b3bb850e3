package api;

import model.DownloadInfo;

/**
 * Events of one upload: progress, a message, and one terminal event (success with the task's url
 * set, failure with a code and message, or cancel).
 */
public interface UploadCallback {
    void onMessage(DownloadInfo task, String message);

    void onProgress(DownloadInfo task, long complete, long total, int percent);

    void onCancel(DownloadInfo task);

    void onSuccess(DownloadInfo task);

    void onFailure(int code, String message);
}
