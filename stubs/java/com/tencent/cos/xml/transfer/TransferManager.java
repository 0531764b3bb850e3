package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

/** Stand-in for the COS XML SDK's transfer manager (com.tencent.cos.xml, not served): starts uploads on the service. */
public class TransferManager {
    private final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    /** Starts sending the file at srcPath to bucket/cosPath; uploadId (a multipart upload to go on with) is not kept. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, cosPath, srcPath);
        task.start();
        return task;
    }
}
