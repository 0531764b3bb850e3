/*
 * Fills the root view's delegate role without doing anything: every void callback is empty and
 * every boolean callback answers false. Because onLayout answers false, the delegate reports that
 * it did not lay out the children itself.
 */
package com.quarinex.component.view.rootview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 根视图的布局：不接管子视图的布局和触摸，由 FrameLayout 自己完成
 */
public final class KwLayoutDelegate implements IKwRootViewDelegate {

    /**
     * Neither argument is stored, so the delegate keeps no reference to the context or the root
     * view.
     */
    public KwLayoutDelegate(Context context, ViewGroup root) {
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onLayout(boolean changed, int l, int t, int r, int b) {
        return false;
    }

    @Override
    public void drawChild(Canvas canvas, View child, long drawingTime) {
    }

    @Override
    public void computeScroll() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void addView(View child) {
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityStop() {
    }
}
