/*
 * One eagerly created, process-wide holder for an app code and a list of strings that callers
 * change directly through getVideoList.
 */
package com.quarinex.kwmoduleshare;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide share state: the app code and the videos being downloaded right now.
 */
public final class KwShareConfig {
    private static final KwShareConfig INSTANCE = new KwShareConfig();

    /**
     * A copy-on-write list, so callers can iterate it while other threads add or remove entries
     * without a ConcurrentModificationException.
     */
    private final List<String> videoList = new CopyOnWriteArrayList<>();
    private String appCode;

    private KwShareConfig() {
    }

    public static KwShareConfig getInstance() {
        return INSTANCE;
    }

    public List<String> getVideoList() {
        return videoList;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }
}
