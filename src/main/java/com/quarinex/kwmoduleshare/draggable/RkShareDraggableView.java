/*
 * A FrameLayout that hands its touch stream to a ViewDragHelper driven by DragCallback, animates
 * settles through computeScroll, and tells a SwipeOutListener once a captured child reaches its
 * right edge. Each settle call is followed by an invalidation so computeScroll keeps stepping the
 * animation.
 */
package com.quarinex.kwmoduleshare.draggable;

import androidx.core.view.ViewCompat;

import androidx.customview.widget.ViewDragHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class RkShareDraggableView extends FrameLayout {

    private ViewDragHelper dragHelper;
    private SwipeOutListener callBack;

    public RkShareDraggableView(Context context) {
        super(context);
        initDragHelper();
    }

    public RkShareDraggableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();
    }

    public RkShareDraggableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    private void initDragHelper() {
        // A sensitivity of 1.0 leaves the helper's touch slop at its normal value.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true for every event keeps the rest of the gesture coming here, so the helper
        // sees the move and up events.
        return true;
    }

    public void settleToOrigin() {
        dragHelper.settleCapturedViewAt(0, 0);
        ViewCompat.postInvalidateOnAnimation(RkShareDraggableView.this);
    }

    public void slideToBottom() {
        // Slides this view itself, not a child, down by its full height; the invalidation is
        // posted only when the helper reports that motion is needed.
        if (dragHelper.smoothSlideViewTo(RkShareDraggableView.this, 0, getHeight())) {
            ViewCompat.postInvalidateOnAnimation(RkShareDraggableView.this);
        }
    }

    public void slideToRightEdge() {
        if (callBack != null) {
            // With no listener set this is skipped and the child stays where it was released;
            // otherwise the child settles to a left equal to the full width, which triggers
            // onCapturedPositionChanged.
            dragHelper.settleCapturedViewAt(getWidth(), 0);
            ViewCompat.postInvalidateOnAnimation(RkShareDraggableView.this);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle, and posting another invalidation repeats this until
        // continueSettling returns false.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(RkShareDraggableView.this);
        }
    }

    public void onCapturedPositionChanged(View capturedChild, int left, int top, int dx, int dy) {
        if (capturedChild != null) {
            // 拖出右边缘后通知回调
            if (left >= getWidth() && callBack != null) {
                callBack.onSwipedOut();
            }
        }
    }

    public void setCallBack(SwipeOutListener callBack) {
        this.callBack = callBack;
    }

    public interface SwipeOutListener {
        void onSwipedOut();
    }
}
