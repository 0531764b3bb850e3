package com.quarinex.component.recommend.view;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0005\u001a\u00020\u0006H\u0007J\b\u0010\u0007\u001a\u00020\u0006H\u0007R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\b", d2 = {"Lcom/quarinex/component/recommend/view/BannerLooperLifecycleObserver;", "Landroidx/lifecycle/LifecycleObserver;", "banner", "Lcom/quarinex/component/recommend/view/CustomStoreBannerVp2;", "(Lcom/quarinex/component/recommend/view/CustomStoreBannerVp2;)V", "pause", "", "resume", "component_release"}, xi = 48)
public final class BannerLooperLifecycleObserver implements LifecycleObserver {
    private final CustomStoreBannerVp2 banner;

    public BannerLooperLifecycleObserver(CustomStoreBannerVp2 banner) {
        Intrinsics.checkNotNullParameter(banner, "banner");
        this.banner = banner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void resume() {
        this.banner.tryResumeLoop();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void pause() {
        this.banner.stopLoop();
    }
}
