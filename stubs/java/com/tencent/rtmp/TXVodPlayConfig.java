package com.tencent.rtmp;

/**
 * Stand-in for the cloud video SDK's player settings (com.tencent.rtmp, not served): holds them.
 */
public class TXVodPlayConfig {
    private int timeout;
    private int connectRetryCount;
    private int connectRetryInterval;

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
}
