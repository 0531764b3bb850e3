/*
 * Sets up a media child process by running only AppInitializer.initComponents, the shared router
 * and container setup.
 */
package com.quarinex.ss.app;

import android.app.Application;

/**
 * 媒体子进程的初始化：只装好各进程共用的组件（路由和 AppContainer），不跑主进程的启动任务
 */
public final class MediaInitializer {

    private MediaInitializer() {
    }

    public static void init(Application application) {
        AppInitializer.initComponents(application);
    }
}
