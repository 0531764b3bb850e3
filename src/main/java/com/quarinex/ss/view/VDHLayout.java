/*
 * Lets the user drag the FrameLayout's first child with ViewDragHelper, keeping it inside the
 * padding. On release the child is animated horizontally to the left edge or to dragRange. Touch
 * events are intercepted and handled only while the pointer is over that child, and computeScroll
 * drives the animation frame by frame.
 */
package com.quarinex.ss.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import com.quarinex.ss.util.DeviceInfo;
import com.quarinex.component.util.DensityUtil;

public class VDHLayout extends FrameLayout {
    /**
     * First child, set in onFinishInflate; the touch checks and the release snap use it.
     */
    private View childView;
    private ViewDragHelper dragHelper;
    private ViewDragHelper.Callback callback;
    /**
     * Screen width minus 60 dp, e.g. 1080 px at density 3 gives 1080 - 180 = 900 px.
     */
    private int dragRange;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        childView = getChildAt(0);
        dragRange = DeviceInfo.getScreenWidth() - DensityUtil.dp2px(getContext(), 60);
    }

    /**
     * Delegates to the attribute-set constructor so that the drag helper is always created.
     */
    public VDHLayout(Context context) {
        this(context, null);
    }

    public VDHLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        callback = new DragCallback();
        dragHelper = ViewDragHelper.create(this, 1f, callback);
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the child one step and returns true while the animation lasts;
        // invalidate requests another frame so this runs again.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts only when the helper wants the gesture and the event is over the child, so
        // touches elsewhere reach other views.
        return dragHelper.shouldInterceptTouchEvent(ev)
                && dragHelper.isViewUnder(childView, (int) ev.getX(), (int) ev.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // The helper sees every event first, so on ACTION_UP the release callback runs before
            // cancel resets it.
            dragHelper.processTouchEvent(ev);
            int action = ev.getActionMasked();
            if (action != MotionEvent.ACTION_UP&&action != MotionEvent.ACTION_CANCEL) {
                // Returning true while over the child keeps the gesture's later events coming
                // here.
                return dragHelper.isViewUnder(childView, (int) ev.getX(), (int) ev.getY());
            }else{
                dragHelper.cancel();
                return  false;
            }
        } catch (Exception e) {
            // Any exception from the helper drops the event.
            return  false;
        }
    }

    class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int paddingLeft = getPaddingLeft();
            // Keeps the child between the left padding and the width minus the child's width minus
            // the right padding.
            int x = getWidth() - child.getWidth() - getPaddingRight();
            return Math.min(Math.max(left, paddingLeft), x);
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int paddingTop = getPaddingTop();
            int y = getHeight() - child.getHeight() - getPaddingBottom();
            return Math.min(Math.max(top, paddingTop), y);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A positive range on each axis lets the helper count movement on it for touch slop;
            // the clamp methods set the real limits.
            return 1;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return 1;
        }

        // Snap the child back to the left edge or out to the drag range, whichever is nearer.
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // With dragRange 900, a release at left 300 settles at 0 and one at 500 settles at
            // 900; velocity is ignored and top is kept.
            int finalLeft = childView.getLeft() < dragRange / 2 ? 0 : dragRange;
            dragHelper.settleCapturedViewAt(finalLeft, childView.getTop());
            invalidate();
        }
    }
}
