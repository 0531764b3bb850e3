/*
 * Limits a drag to rightward horizontal movement and, on release, picks one of three outcomes on
 * the owning RkShareDraggableView: return to origin, slide to the right edge, or slide to the
 * bottom. Position changes are forwarded to the view so it can detect a swipe past its right edge.
 */
package com.quarinex.kwmoduleshare.draggable;

import androidx.customview.widget.ViewDragHelper;

import android.view.View;

public class DragCallback extends ViewDragHelper.Callback {
    // 最小滑动部分的阈值
    private static float slideThreshold;
    private RkShareDraggableView draggableView;

    public DragCallback(RkShareDraggableView view) {
        this.draggableView = view;
        // Integer division, so a height of 900 gives 300 and 901 also gives 300.
        slideThreshold = view.getHeight() / 3;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // 只允许右滑效果
        if (left <= 0) {
            // Any leftward position is pinned to 0, so left never goes below 0 during a drag.
            return 0;
        }
        return left;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // Pinning top to 0 keeps the child from moving vertically while dragged.
        return 0;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return true;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        if (draggableView == null) {
            return;
        }
        this.draggableView.onCapturedPositionChanged(changedView, left, top, dx, dy);
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);
        // 判断当前手指松开后目标想执行的手势的意图
        int top = releasedChild.getTop();
        int left = releasedChild.getLeft();
        // 根据滑动距离，判断滑动意图是横向还是竖向
        if (Math.abs(left) <= Math.abs(top)) {
            // 竖向滑动，尝试滑动到底部，或回到原来位置
            settleVertical(top);
        } else {
            // 向右滑动，尝试滑动到右边缘，或回到原来的位置
            settleHorizontal(left);
        }
    }

    private void settleVertical(float offset) {
        if (this.draggableView == null) {
            return;
        }
        if (offset > 0) {
            if (offset >= slideThreshold) {
                // 如果足够高度，尝试滑动到底部，相当于退出
                this.draggableView.slideToBottom();
            } else {
                this.draggableView.settleToOrigin();
            }
        } else {
            this.draggableView.settleToOrigin();
        }
    }

    private void settleHorizontal(int offset) {
        // 向右滑是正，向左滑是负数
        if (this.draggableView == null) {
            return;
        }
        // With a width of 1080 the half is 540, so a release at 300 settles back and a release at
        // 600 slides to the right edge.
        if (offset > 0 && offset <= (this.draggableView.getWidth() / 2)) {
            // 右滑不超过宽度1/2认为滑动无效，回到初始位置
            this.draggableView.settleToOrigin();
        } else if (Math.abs(offset) > (this.draggableView.getWidth() / 2)) {
            // 滑动距离超过宽度的1/2认为是退出
            this.draggableView.slideToRightEdge();
        } else {
            // 否则，回到初始位置
            this.draggableView.settleToOrigin();
        }
    }
}
