package com.tencent.cos.xml.model;

/** Stand-in for the COS XML SDK's request (com.tencent.cos.xml, not served): the bucket and object key. */
public class CosXmlRequest {
    public final String bucket;
    public final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }
}
