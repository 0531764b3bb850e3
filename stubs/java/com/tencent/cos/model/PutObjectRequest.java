package com.tencent.cos.model;

import com.tencent.cos.task.listener.IUploadTaskListener;

/**
 * Stand-in for the COS SDK's upload request (com.tencent.cos, not served): a local file to put at
 * the object's path; insertOnly "0" lets it replace an object already there.
 */
public class PutObjectRequest extends COSRequest {
    private String srcPath;
    private String insertOnly;

    public PutObjectRequest() {
    }

    public PutObjectRequest(String appid, String bucket, String cosPath, String srcPath, boolean sliceFlag,
                            String bizAttr, int sliceSize, String insertOnly, String sign, IUploadTaskListener listener) {
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.srcPath = srcPath;
        this.insertOnly = insertOnly;
        this.sign = sign;
        this.listener = listener;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public String getInsertOnly() {
        return insertOnly;
    }

    public void setInsertOnly(String insertOnly) {
        this.insertOnly = insertOnly;
    }
}
