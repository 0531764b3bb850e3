package com.tencent.cos.task.listener;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;

/** Stand-in for the COS SDK's upload task listener (com.tencent.cos, not served). */
public interface IUploadTaskListener {
    void onProgress(COSRequest request, long complete, long target);

    void onCancel(COSRequest request, COSResult result);

    void onSuccess(COSRequest request, COSResult result);

    void onFailed(COSRequest request, COSResult result);
}
