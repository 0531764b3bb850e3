package com.tencent.cos.xml.exception;

/** Stand-in for the COS XML SDK's client-side failure (com.tencent.cos.xml, not served): the request did not get through. */
public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message) {
        super(message);
    }
}
