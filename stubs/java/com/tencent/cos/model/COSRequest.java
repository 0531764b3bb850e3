package com.tencent.cos.model;

import com.tencent.cos.task.listener.IUploadTaskListener;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the cloud object storage (COS) SDK's request base (com.tencent.cos, not served by
 * any registry): the bucket, the object's path, the signature and the task listener; each request
 * gets its own id.
 */
public class COSRequest {
    private static final AtomicInteger IDS = new AtomicInteger();
    private final int requestId = IDS.incrementAndGet();
    protected String bucket;
    protected String cosPath;
    protected String sign;
    protected IUploadTaskListener listener;

    public int getRequestId() {
        return requestId;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getCosPath() {
        return cosPath;
    }

    public void setCosPath(String cosPath) {
        this.cosPath = cosPath;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public IUploadTaskListener getListener() {
        return listener;
    }

    public void setListener(IUploadTaskListener listener) {
        this.listener = listener;
    }
}
