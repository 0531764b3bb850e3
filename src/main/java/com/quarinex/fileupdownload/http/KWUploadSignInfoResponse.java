/*
 * Carries the bucket and signature in data; success() holds only when the inherited errno is zero.
 */
package com.quarinex.fileupdownload.http;

import com.quarinex.component.base.RespModel;

/** The sign server's answer. */
public class KWUploadSignInfoResponse extends RespModel {
    private KWUploadSignInfo data;

    public boolean success() {
        return getErrno() == 0;
    }

    public KWUploadSignInfo getData() {
        return data;
    }
}
