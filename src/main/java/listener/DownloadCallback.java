package listener;

import model.DownloadInfo;

/** Events of one download, each naming the source url. */
public interface DownloadCallback {
    void onDownloadStart(String sourceUrl);

    void onDownloadProgress(String sourceUrl, long downloadSoFar, long totalSize, int progress);

    void onDownloadSucceed(String sourceUrl, DownloadInfo downloadInfo);

    void onDownloadFailed(String sourceUrl, DownloadInfo downloadInfo, String message);

    void onDownloadCanceled(String sourceUrl);
}
