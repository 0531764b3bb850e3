package com.quarinex.component.view.rootview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A part of KwRootFrameLayout's work: the root view hands each of these its touches, layout,
 * drawing and the activity's resume and stop.
 */
public interface IKwRootViewDelegate {

    void init(Context context, AttributeSet attrs, int defStyleAttr);

    boolean dispatchTouchEvent(MotionEvent ev);

    boolean onInterceptTouchEvent(MotionEvent ev);

    boolean onTouchEvent(MotionEvent event);

    /** True when the delegate laid out the children itself. */
    boolean onLayout(boolean changed, int l, int t, int r, int b);

    void drawChild(Canvas canvas, View child, long drawingTime);

    void computeScroll();

    void onWindowFocusChanged(boolean hasFocus);

    void addView(View child);

    void onActivityResume();

    void onActivityStop();
}
