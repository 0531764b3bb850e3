/*
 * Base for the listeners that KWApplication drives: it holds the application and the live data for
 * start-up stages. Subclasses must supply onCreate, and every other lifecycle hook defaults to
 * doing nothing.
 */
package com.quarinex.ss.app;

import android.content.res.Configuration;

import app.init.InitStage;
import app.init.MainThreadLiveData;

/**
 * 应用生命周期监听者的基类：持有应用，接收 KWApplication 分发的生命周期回调，并上报初始化阶段
 */
public abstract class BaseAppLifecycle {

    private KWApplication application;
    private MainThreadLiveData<InitStage> initProgressLiveData;

    /**
     * Package-private, so only classes in this package can attach the application; getApplication
     * returns null until then.
     */
    void withApplication(KWApplication application) {
        this.application = application;
    }

    public KWApplication getApplication() {
        return application;
    }

    public void setInitProgressLiveData(MainThreadLiveData<InitStage> initProgressLiveData) {
        this.initProgressLiveData = initProgressLiveData;
    }

    public MainThreadLiveData<InitStage> getInitProgressLiveData() {
        return initProgressLiveData;
    }

    /**
     * 上报已到达的初始化阶段
     */
    protected void postStage(InitStage stage) {
        // When no live data was set, the stage is dropped, not queued.
        if (initProgressLiveData != null) {
            initProgressLiveData.postValue(stage);
        }
    }

    public abstract void onCreate();

    public void onTerminate() {
    }

    public void onLowMemory() {
    }

    public void onTrimMemory(int level) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
