/*
 * Forwards the root's touch, layout, resume and stop callbacks to the app-wide track proxy, which
 * is fetched lazily through TrackProxyProvider. When no proxy is available, each forwarding hook
 * does nothing and returns false where a result is expected. On first use the proxy creates an
 * exposure trigger, and that same trigger is passed with the root view on every forwarded call, so
 * all exposure tracking for one root shares it. The other callbacks are empty.
 */
package com.quarinex.component.view.rootview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.track.IKwExposureTrigger;
import app.track.TrackProxy;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * <pre>
 *     desc: 处理埋点逻辑
 * </pre>
 */
public final class KwTrackViewDelegate implements IKwRootViewDelegate {

    //根视图
    private final ViewGroup rootView;

    public KwTrackViewDelegate(ViewGroup root) {
        this.rootView = root;
    }

    /**
     * Yields null when there is no track proxy; otherwise it is the trigger returned by the
     * proxy's beginExposure.
     */
    private final Lazy exposureTrigger = LazyKt.lazy(new Function0<IKwExposureTrigger>() {
        @Override
        public final IKwExposureTrigger invoke() {
            TrackProxy trackModule = getTrackModule();
            if (trackModule == null) return null;
            return trackModule.beginExposure();
        }
    });

    private IKwExposureTrigger getExposureTrigger() {
        return (IKwExposureTrigger) exposureTrigger.getValue();
    }

    /**
     * The shared provider instance resolves the proxy from the app container the first time this
     * delegate needs it.
     */
    private final Lazy trackModule = LazyKt.lazy(TrackProxyProvider.instance);

    private TrackProxy getTrackModule() {
        return (TrackProxy) trackModule.getValue();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getTrackModule() != null) {
            TrackProxy trackModule = getTrackModule();
            // A true result makes KwRootFrameLayout skip its normal touch dispatch, so the proxy
            // can consume a gesture outright.
            return trackModule.dispatchTouchEvent(getExposureTrigger(), rootView, ev);
        }
        return false;
    }

    @Override
    public boolean onLayout(boolean changed, int l, int t, int r, int b) {
        if (getTrackModule() != null) {
            TrackProxy trackModule = getTrackModule();
            trackModule.onLayout(getExposureTrigger(), rootView, changed, l, t, r, b);
        }
        // Always false; KwRootFrameLayout ignores this value anyway because it decides layout only
        // from KwLayoutDelegate.
        return false;
    }

    @Override
    public void onActivityResume() {
        TrackProxy trackModule = getTrackModule();
        if (trackModule != null) {
            trackModule.onActivityResume(getExposureTrigger(), rootView);
        }
    }

    @Override
    public void onActivityStop() {
        TrackProxy trackModule = getTrackModule();
        if (trackModule != null) {
            trackModule.onActivityStop(getExposureTrigger(), rootView);
        }
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
    }

    @Override
    public void drawChild(Canvas canvas, View child, long drawingTime) {
    }

    @Override
    public void addView(View child) {
    }

    @Override
    public void computeScroll() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
