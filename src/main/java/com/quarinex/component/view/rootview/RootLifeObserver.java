/*
 * Forwards a lifecycle owner's ON_RESUME to the root view's onActivityResume and its ON_PAUSE to
 * onActivityPause. Every other event, ON_STOP and ON_DESTROY included, is ignored.
 */
package com.quarinex.component.view.rootview;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 页面的 resume / pause 转给根视图
 */
final class RootLifeObserver implements LifecycleEventObserver {

    /**
     * A strong reference: whatever holds this observer also keeps the root view reachable.
     */
    private final KwRootFrameLayout rootView;

    RootLifeObserver(KwRootFrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            rootView.onActivityResume();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            rootView.onActivityPause();
        }
    }
}
