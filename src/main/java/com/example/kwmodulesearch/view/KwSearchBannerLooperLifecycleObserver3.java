/*
 * Ties a banner to a page lifecycle: once this observer is added to a Lifecycle, each ON_RESUME
 * calls the banner's tryResumeLoop and each ON_PAUSE calls its stopLoop.
 */
package com.example.kwmodulesearch.view;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 随页面生命周期恢复或停止轮播
 */
public final class KwSearchBannerLooperLifecycleObserver3 implements LifecycleObserver {
    private final KwCustomSearchBannerVp3 banner;

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void resume() {
        this.banner.tryResumeLoop();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void pause() {
        this.banner.stopLoop();
    }

    /**
     * The banner is fixed at construction, so one observer drives exactly one banner.
     */
    public KwSearchBannerLooperLifecycleObserver3(KwCustomSearchBannerVp3 banner) {
        this.banner = banner;
    }
}
