/*
 * Keeps a list of lifecycle listeners and forwards each Application callback to them in
 * registration order, always after the superclass handler has run. notifyStart is not a framework
 * callback; a subclass decides when to call it to run every listener's onCreate.
 */
package com.quarinex.ss.app;

import android.content.res.Configuration;

import androidx.multidex.MultiDexApplication;

import java.util.ArrayList;

/**
 * 将应用生命周期分发给已注册的监听者
 */
public class KWApplication extends MultiDexApplication {

    private ArrayList<BaseAppLifecycle> listeners = new ArrayList<>();
    protected void addListener(BaseAppLifecycle listener) {
        // Duplicates, as judged by equals, are skipped, so withApplication runs once per listener
        // and each callback reaches that listener once.
        if(!listeners.contains(listener)) {
            listeners.add(listener);
            listener.withApplication(this);
        }
    }

    /**
     * Each call invokes onCreate on every listener again, so callers must guard against repeats.
     */
    protected void notifyStart() {
        if(listeners==null || listeners.isEmpty()) {
            return;
        }

        for (BaseAppLifecycle listener : listeners) {
            listener.onCreate();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // An empty list makes this forwarding a no-op; the superclass handler above has still run.
        if(listeners==null || listeners.isEmpty()) {
            return;
        }
        for (BaseAppLifecycle listener : listeners) {
            listener.onTerminate();
        }
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if(listeners==null || listeners.isEmpty()) {
            return;
        }
        for (BaseAppLifecycle listener : listeners) {
            listener.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if(listeners==null || listeners.isEmpty()) {
            return;
        }
        for (BaseAppLifecycle listener : listeners) {
            listener.onTrimMemory(level);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(listeners==null || listeners.isEmpty()) {
            return;
        }
        for (BaseAppLifecycle listener : listeners) {
            listener.onConfigurationChanged(newConfig);
        }
    }


}
