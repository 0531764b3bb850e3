/*
 * Wraps an activity's content and passes view callbacks to a fixed delegate list: a layout
 * delegate, then a tracking delegate, both initialised in the constructor in that order. Touch
 * callbacks combine delegate results in list order with a short-circuit OR, so the first delegate
 * that returns true stops later delegates and the FrameLayout handler from running. Layout asks
 * the layout delegate first, falls back to FrameLayout layout only if it reports nothing handled,
 * and then lets the tracking delegate observe the result. Exceptions raised while laying out or
 * drawing are rethrown wrapped with the activity class name.
 */
package com.quarinex.component.view.rootview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.quarinex.component.function.net.KidException;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * <pre>
 *     说明：
 * activity根视图，可处理一些全局事件
 * </pre>
 */
public final class KwRootFrameLayout extends FrameLayout {
    /**
     * Evaluated only when an exception message needs the activity name, so normal layout and
     * drawing never pay for the lookup.
     */
    private final Lazy activityName;
    private final ArrayList<IKwRootViewDelegate> delegates;

    public KwRootFrameLayout(final Context context) {
        super(context);
        activityName = LazyKt.lazy(new ActivityNameProvider(context));

        delegates = new ArrayList();
        KwLayoutDelegate layoutDelegate = new KwLayoutDelegate(context, this);
        KwTrackViewDelegate trackViewDelegate = new KwTrackViewDelegate(this);
        delegates.add(layoutDelegate);
        delegates.add(trackViewDelegate);
        // Delegates get no attribute set and a zero default style, because the root is created in
        // code rather than inflated.
        for (IKwRootViewDelegate item : delegates) {
            item.init(context, null, 0);
        }

        // Lifecycle events reach this root through RootLifeObserver only when the context exposes
        // a lifecycle; plain contexts get no observer.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new RootLifeObserver(this));
        }
    }

    private final String getActivityName() {
        return (String) activityName.getValue();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean dispatch = false;
        for (IKwRootViewDelegate delegate : delegates) {
            // For example, if the layout delegate returns true, the tracking delegate is never
            // asked and the superclass dispatch is skipped.
            dispatch = dispatch || delegate.dispatchTouchEvent(ev);
        }
        return dispatch || super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean dispatch = false;
        for (IKwRootViewDelegate delegate : delegates) {
            dispatch = dispatch || delegate.onInterceptTouchEvent(ev);
        }
        return dispatch || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean dispatch = false;
        for (IKwRootViewDelegate delegate : delegates) {
            dispatch = dispatch || delegate.onTouchEvent(event);
        }
        return dispatch || super.onTouchEvent(event);
    }

    /**
     * Set for the duration of onLayout so that layout requests raised by children during the pass
     * are dropped.
     */
    private boolean mInLayout;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mInLayout = true;
        try {
            //执行 onLayout 布局 KwLayoutDelegate
            boolean isLayout = false;
            for (IKwRootViewDelegate item : delegates) {
                if (item instanceof KwLayoutDelegate) {
                    // Only the first KwLayoutDelegate in the list is consulted, and its return
                    // value decides whether FrameLayout lays out the children.
                    isLayout = ((KwLayoutDelegate) item).onLayout(changed, l, t, r, b);
                    break;
                }
            }

            // A false result, meaning the delegate did nothing, sends layout to FrameLayout.
            if (!Intrinsics.areEqual(isLayout, true)) {
                //未处理布局，执行父类方法
                super.onLayout(changed, l, t, r, b);
            }

            //执行Track
            for (IKwRootViewDelegate item : delegates) {
                if (item instanceof KwTrackViewDelegate) {
                    ((KwTrackViewDelegate) item).onLayout(changed, l, t, r, b);
                    break;
                }
            }

        } catch (Exception e) {
            // The message is prefixed with the activity class, for example
            // "com.example.MainActivity ->", so crashes show which screen failed.
            throw new KidException(getActivityName() + " ->", e);
        }

        mInLayout = false;
    }

    @Override
    public void requestLayout() {
        // Requests made while mInLayout is true are discarded rather than queued.
        if (!mInLayout) {
            //布局过程中屏蔽重新布局请求
            super.requestLayout();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        try {
            // Children are drawn by FrameLayout first so delegates can paint over them; the
            // superclass result is what gets returned.
            boolean bool = super.drawChild(canvas, child, drawingTime);
            for (IKwRootViewDelegate delegate : delegates) {
                delegate.drawChild(canvas, child, drawingTime);
            }
            return bool;
        } catch (Exception e) {
            throw new KidException(getActivityName() + " ->", e);
        }
    }

    @Override
    public void computeScroll() {
        for (IKwRootViewDelegate delegate : delegates) {
            delegate.computeScroll();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        for (IKwRootViewDelegate delegate : delegates) {
            delegate.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void addView(View child) {
        // Only this one-argument overload notifies delegates; the overloads taking an index or
        // layout params go straight to FrameLayout.
        super.addView(child);
        for (IKwRootViewDelegate delegate : delegates) {
            delegate.addView(child);
        }
    }

    public final void onActivityResume() {
        for (IKwRootViewDelegate delegate : delegates) {
            delegate.onActivityResume();
        }
    }

    public final void onActivityPause() {
        for (IKwRootViewDelegate delegate : delegates) {
            // A pause of the activity is reported to delegates as a stop.
            delegate.onActivityStop();
        }
    }
}
