/*
 * Draws a thin circular progress ring: a background circle in normalColor and, over it, an arc in
 * progressColor that starts at twelve o'clock and grows clockwise in proportion to progress over
 * maxProgress. Colors and radius come from XML attributes, with fallbacks set in the constructor.
 * Callers set both values with setProgress or only the value with setSingleProgress, and each call
 * invalidates the view so onDraw repaints the ring.
 */
package com.quarinex.audio.globalview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quarinex.audio.R;
import com.quarinex.component.base.exts.ViewExtsKt;

public final class KwAudioAppMusicCircleProgressBar extends View {
    private int progress;
    private int maxProgress;
    /**
     * Ring radius in pixels around the view's center; it does not follow the view's measured size.
     */
    private int radius;
    private final Paint progressPaint;
    private final Paint backgroundPaint;

    public KwAudioAppMusicCircleProgressBar(Context context) {
        this(context, null, 0);
    }

    public KwAudioAppMusicCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.progressPaint = new Paint();
        this.backgroundPaint = new Paint();
        this.maxProgress = 100;
        this.radius = 1;
        // Defaults when attributes are absent: white progress, transparent normal color, radius
        // 12dp.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KwAudioAppMusicCircleProgressBar);
        int progressColor = typedArray.getColor(R.styleable.KwAudioAppMusicCircleProgressBar_progressColor, Color.WHITE);
        int normalColor = typedArray.getColor(R.styleable.KwAudioAppMusicCircleProgressBar_normalColor, Color.TRANSPARENT);
        this.radius = typedArray.getDimensionPixelSize(R.styleable.KwAudioAppMusicCircleProgressBar_progressRadius, (int) ViewExtsKt.dpToPx(12.0f));
        typedArray.recycle();
        this.progressPaint.setColor(progressColor);
        // Both paints are 1dp anti-aliased strokes, so the ring is drawn as an outline, never
        // filled.
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(ViewExtsKt.dpToPx(1.0f));
        this.progressPaint.setAntiAlias(true);
        this.backgroundPaint.setColor(normalColor);
        this.backgroundPaint.setStyle(Paint.Style.STROKE);
        this.backgroundPaint.setStrokeWidth(ViewExtsKt.dpToPx(1.0f));
        this.backgroundPaint.setAntiAlias(true);
        this.progress = 0;
    }

    public KwAudioAppMusicCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * progress as a fraction of maxProgress; 30000 of 120000 gives 0.25.
     */
    public final float progressPercent() {
        return (this.progress * 1.0f) / this.maxProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2.0f;
        float centerY = getHeight() / 2.0f;
        canvas.drawCircle(centerX, centerY, this.radius, this.backgroundPaint);
        // Angle -90° is the top of an Android canvas and positive sweeps go clockwise; progress
        // 30000 of 120000 gives a 90° sweep ending at three o'clock.
        float sweepAngle = (this.progress * 360.0f) / this.maxProgress;
        drawSmoothArc(canvas, centerX, centerY, this.radius, -90.0f, sweepAngle, this.progressPaint);
    }

    public final void setProgress(int progress, int maxProgress) {
        this.progress = progress;
        this.maxProgress = maxProgress;
        invalidate();
    }

    public final void setSingleProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    // Draws the arc and puts a small rounded cap on each of its ends.
    private final void drawSmoothArc(Canvas canvas, float centerX, float centerY, float radius, float startAngle, float sweepAngle, Paint paint) {
        RectF rectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Each cap is a 0.3dp square with 0.15dp corners, which draws as a tiny circle centered on
        // an end of the arc.
        float capRadius = ViewExtsKt.dpToPx(0.15f);
        canvas.drawArc(rectF, startAngle, sweepAngle, false, paint);
        // End points come from cos and sin of the angle; at -90° cos is 0 and sin is -1, so the
        // start point lies straight above the center.
        float startX = (radius * ((float) Math.cos(Math.toRadians(startAngle)))) + centerX;
        float startY = centerY + (radius * ((float) Math.sin(Math.toRadians(startAngle))));
        float endX = centerX + (((float) Math.cos(Math.toRadians(startAngle + sweepAngle))) * radius);
        float endY = centerY + (radius * ((float) Math.sin(Math.toRadians(startAngle + sweepAngle))));
        canvas.drawRoundRect(startX - capRadius, startY - capRadius, startX + capRadius, startY + capRadius, capRadius, capRadius, paint);
        canvas.drawRoundRect(endX - capRadius, endY - capRadius, endX + capRadius, endY + capRadius, capRadius, capRadius, paint);
    }
}
