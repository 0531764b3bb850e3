package com.tencent.cos.model;

/** Stand-in for the COS SDK's result base (com.tencent.cos, not served): code 0 is success. */
public class COSResult {
    public int code;
    public String msg;
}
