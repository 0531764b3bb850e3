package com.quarinex.kwmoduleopenness.view;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0005\u001a\u00020\u0006H\u0007J\b\u0010\u0007\u001a\u00020\u0006H\u0007R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\b", d2 = {"Lcom/quarinex/kwmoduleopenness/view/BannerLooperLifecycleObserver2;", "Landroidx/lifecycle/LifecycleObserver;", "banner", "Lcom/quarinex/kwmoduleopenness/view/OpenCustomBanner;", "(Lcom/quarinex/kwmoduleopenness/view/OpenCustomBanner;)V", "pause", "", "resume", "kwmoduleopenness_release"}, xi = 48)
public final class BannerLooperLifecycleObserver2 implements androidx.lifecycle.LifecycleObserver {
    private final com.quarinex.kwmoduleopenness.view.OpenCustomBanner banner;
    
    public BannerLooperLifecycleObserver2(@org.jetbrains.annotations.NotNull()
    com.quarinex.kwmoduleopenness.view.OpenCustomBanner banner) {
        super();
        this.banner = banner;
    }
    
    @androidx.lifecycle.OnLifecycleEvent(value = androidx.lifecycle.Lifecycle.Event.ON_RESUME)
    public final void resume() {
        banner.tryResumeLoop();
    }
    
    @androidx.lifecycle.OnLifecycleEvent(value = androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
    public final void pause() {
        banner.stopLoop();
    }
}
