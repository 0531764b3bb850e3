package com.quarinex.fileupdownload.http;

/** The picture server's answer to a stream upload: where the picture can be fetched. */
public class KWUploadPictureResponse {
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private String downloadUrl;

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
