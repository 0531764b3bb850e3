package api;

import com.quarinex.fileupdownload.http.KWUploadSignInfo;

import model.DownloadInfo;

/** Sends one task's file; the sign info is null for the uploaders that need none. */
public interface Uploader {
    void upload(DownloadInfo task, KWUploadSignInfo signInfo, UploadCallback callback);
}
