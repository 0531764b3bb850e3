package com.tencent.cos.xml.exception;

/** Stand-in for the COS XML SDK's server-side failure (com.tencent.cos.xml, not served): the cloud refused the request. */
public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
