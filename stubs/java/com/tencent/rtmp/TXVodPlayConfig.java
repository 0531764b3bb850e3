/*
 * The values are only kept: the stub TXVodPlayer stores the config but reads none of it, so they
 * change nothing.
 */
package com.tencent.rtmp;

/**
 * Stand-in for the cloud video SDK's player settings (com.tencent.rtmp, not served): holds them
 * (timeouts, retries, cache folder and size).
 */
public class TXVodPlayConfig {
    private int timeout;
    private int connectRetryCount;
    private int connectRetryInterval;
    private String cacheFolderPath;
    private int maxCacheItems;

    public int getTimeout() {
        return timeout;
    }

    public int getConnectRetryCount() {
        return connectRetryCount;
    }

    public int getConnectRetryInterval() {
        return connectRetryInterval;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setConnectRetryCount(int count) {
        this.connectRetryCount = count;
    }

    public void setConnectRetryInterval(int interval) {
        this.connectRetryInterval = interval;
    }

    public void setCacheFolderPath(String path) {
        this.cacheFolderPath = path;
    }

    public void setMaxCacheItems(int count) {
        this.maxCacheItems = count;
    }
}
