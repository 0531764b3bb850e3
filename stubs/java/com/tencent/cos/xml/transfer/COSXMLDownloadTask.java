package com.tencent.cos.xml.transfer;

/**
 * Stand-in for the COS XML SDK's download task (com.tencent.cos.xml, not served): the controls the app calls; the
 * app downloads through its own download manager, so no such task is started here.
 */
public class COSXMLDownloadTask {
    public void pause() {
    }

    public void resume() {
    }

    public void cancel() {
    }
}
