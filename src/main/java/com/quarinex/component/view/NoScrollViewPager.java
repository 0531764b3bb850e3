/*
 * Lets touch paging be switched off, and passes window insets to each child rather than to only
 * one. Both constructors install the insets listener. setScrollable flips a flag that both
 * onTouchEvent and onInterceptTouchEvent read, so when it is false the pager neither handles nor
 * intercepts touches. Scrolling starts enabled.
 */
package com.quarinex.component.view;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager 不可滑动
 *
 */
public class NoScrollViewPager extends HackyViewPager {

    private boolean scrollable = true;

    public NoScrollViewPager(Context context) {
        super(context);
        setupWindowInsets();
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupWindowInsets();
    }

    private void setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(this,
                new androidx.core.view.OnApplyWindowInsetsListener() {
                    // One Rect is reused across dispatches to hold the insets being reduced.
                    private final Rect contentInsets = new Rect();

                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(
                            View v, WindowInsetsCompat insets) {
                        // The pager's own insets handling runs first; if that consumed the insets,
                        // nothing is passed on to the children.
                        WindowInsetsCompat result =
                                ViewCompat.onApplyWindowInsets(v, insets);

                        if (result.isConsumed()) {
                            return result;
                        }

                        Rect accumulator = this.contentInsets;
                        accumulator.left = result.getSystemWindowInsetLeft();
                        accumulator.top = result.getSystemWindowInsetTop();
                        accumulator.right = result.getSystemWindowInsetRight();
                        accumulator.bottom = result.getSystemWindowInsetBottom();

                        // Every child gets the same unconsumed insets, so one child consuming them
                        // does not take them from its siblings. The accumulator keeps the smallest
                        // value left for each side: a top of 48, with children returning 0 and 48,
                        // ends as 0.
                        int count = getChildCount();
                        for (int i = 0; i < count; i++) {
                            WindowInsetsCompat childInsets =
                                    ViewCompat.dispatchApplyWindowInsets(
                                            getChildAt(i), result);
                            accumulator.left = Math.min(
                                    childInsets.getSystemWindowInsetLeft(),
                                    accumulator.left);
                            accumulator.top = Math.min(
                                    childInsets.getSystemWindowInsetTop(),
                                    accumulator.top);
                            accumulator.right = Math.min(
                                    childInsets.getSystemWindowInsetRight(),
                                    accumulator.right);
                            accumulator.bottom = Math.min(
                                    childInsets.getSystemWindowInsetBottom(),
                                    accumulator.bottom);
                        }

                        // The reduced values replace the system window insets and are then marked
                        // consumed, so the pager's parent sees them as handled.
                        return result.replaceSystemWindowInsets(
                                accumulator.left, accumulator.top,
                                accumulator.right, accumulator.bottom)
                                .consumeSystemWindowInsets();
                    }

                });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When scrolling is off, this returns false without calling super, so a swipe never pages;
        // when it is on, the superclass decides.
        return scrollable && super.onTouchEvent(event);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The same flag gates interception, so a disabled pager leaves every touch to its
        // children.
        return scrollable && super.onInterceptTouchEvent(event);
    }
}
