package com.tencent.cos.xml.model;

/** Stand-in for the COS XML SDK's result (com.tencent.cos.xml, not served): where the object can be fetched. */
public class CosXmlResult {
    public String accessUrl;
}
