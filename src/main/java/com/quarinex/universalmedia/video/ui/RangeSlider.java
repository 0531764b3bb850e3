/*
 * Maps a touch's x position to a step on the track between the two thumb widths and moves
 * whichever thumb is nearer the touch. Each move clamps the pair, redraws and reports the left and
 * right steps. A drag begins with onStartTracking on touch down and ends with onStopTracking on
 * touch up or cancel.
 */
package com.quarinex.universalmedia.video.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two thumbs over the video's frame strip that trim its start and end. The listener gets the left
 * and right thumb as steps 0..100 of the width; the thumbs stay at least minPx apart.
 */
public class RangeSlider extends View {
    private static final int STEPS = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int thumbWidth;
    private OnRangeChangeListener listener;
    private int minPx;
    private int left;
    private int right = STEPS;
    private boolean draggingLeft;

    public RangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbWidth = (int) (12 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#FF397E"));
    }

    public void setRangeChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    public void setMinPx(int minPx) {
        this.minPx = minPx;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    private int track() {
        // The track is at least 1px wide, so the step maths never divides by zero when the view
        // has no width yet.
        return Math.max(1, getWidth() - 2 * thumbWidth);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, thumbWidth 24px and width 448px give a 400px track, so x 224 maps to step
        // 50. Positions beyond the track clamp to 0 or 100.
        int step = Math.round((event.getX() - thumbWidth) * STEPS / track());
        step = Math.max(0, Math.min(STEPS, step));
        // Converts minPx to steps, rounded up: 60px on a 400px track is 15 steps.
        int minSteps = (int) Math.ceil((double) minPx * STEPS / track());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Picks the nearer thumb; when both are the same distance away, the left one is
                // chosen.
                draggingLeft = Math.abs(step - left) <= Math.abs(step - right);
                if (listener != null) {
                    listener.onStartTracking();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    // Each thumb stops minSteps short of the other, and then both are clamped into
                    // 0..100.
                    left = Math.min(step, right - minSteps);
                } else {
                    right = Math.max(step, left + minSteps);
                }
                left = Math.max(0, left);
                right = Math.min(STEPS, right);
                invalidate();
                if (listener != null) {
                    listener.onRangeChange(this, left, right);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTracking();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float leftX = thumbWidth + (float) left * track() / STEPS;
        float rightX = thumbWidth + (float) right * track() / STEPS;
        // The left thumb sits just left of its position and the right thumb just right of it, so
        // at steps 0 and 100 they fill the view's two edges.
        canvas.drawRect(leftX - thumbWidth, 0, leftX, getHeight(), paint);
        canvas.drawRect(rightX, 0, rightX + thumbWidth, getHeight(), paint);
    }

    public interface OnRangeChangeListener {
        void onRangeChange(RangeSlider seekBar, int left, int right);

        void onStartTracking();

        void onStopTracking();
    }
}
