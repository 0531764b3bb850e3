/*
 * Draws a clockwise progress arc whose sweep is the share of maxDuring reached by the last
 * updateProgress value; reset empties the arc.
 */
package com.quarinex.universalmedia.video.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring round the record button that fills as the recording runs up to its longest length.
 */
public class QupaiTimeButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int maxDuring;
    private long progress;

    public QupaiTimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FF397E"));
    }

    public void setMaxDuring(int maxDuring) {
        this.maxDuring = maxDuring;
    }

    public void updateProgress(long milliSecond) {
        progress = milliSecond;
        invalidate();
    }

    public void reset() {
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a positive maxDuring is set, or while progress is zero. This also
        // avoids dividing by zero.
        if (maxDuring <= 0 || progress <= 0) {
            return;
        }
        float stroke = getWidth() / 16f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // The arc starts at the top, at -90 degrees. For example, 7500 of 15000 ms sweeps 180
        // degrees, and progress past the maximum is capped at a full circle.
        canvas.drawArc(bounds, -90, 360f * Math.min(progress, maxDuring) / maxDuring, false, paint);
    }
}
