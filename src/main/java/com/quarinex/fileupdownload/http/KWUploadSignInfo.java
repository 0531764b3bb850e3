package com.quarinex.fileupdownload.http;

/** The cloud-storage bucket a file goes to and the signature that allows the upload. */
public class KWUploadSignInfo {
    private String bucket;
    private String authorization;

    public String getBucket() {
        return bucket;
    }

    public String getAuthorization() {
        return authorization;
    }
}
