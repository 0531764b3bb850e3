/*
 * Holds one progress snapshot of the apk download: a percent and the bytes done so far out of the
 * total. Only plain setters and getters, with no checks between the values.
 */
package com.quarinex.moduleupdate.model;

/** The download's progress, as KWDownloadService publishes it: percent and the byte counts. */
public class ApkProgressModel {
    /**
     * A percent, so 512 of 1024 bytes would be 50.
     */
    private int progress;
    private long currentFileSize;
    private long totalFileSize;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getCurrentFileSize() {
        return currentFileSize;
    }

    public void setCurrentFileSize(long currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public long getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }
}
