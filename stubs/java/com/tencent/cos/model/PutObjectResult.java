package com.tencent.cos.model;

/** Stand-in for the COS SDK's upload result (com.tencent.cos, not served): where the object is. */
public class PutObjectResult extends COSResult {
    public String source_url;
}
