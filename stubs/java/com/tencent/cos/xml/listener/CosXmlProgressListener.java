package com.tencent.cos.xml.listener;

/** Stand-in for the COS XML SDK's progress callback (com.tencent.cos.xml, not served): bytes sent of the total. */
public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
