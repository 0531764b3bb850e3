package com.tencent.rtmp;

/**
 * Stand-in for the cloud video SDK's global player settings (com.tencent.rtmp, not served): holds
 * the cache folder and size.
 */
public class TXPlayerGlobalSetting {
    private static String cacheFolderPath;
    private static int maxCacheSize;

    public static void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public static void setMaxCacheSize(int size) {
        maxCacheSize = size;
    }
}
