/*
 * An image span that centers its drawable vertically on the text line. getSize widens the line's
 * font metrics so the drawable fits around a point a quarter of the font height above the
 * baseline. draw then centers the drawable in the line box, less the extra line spacing.
 * setLineSpacingExtra must be called before drawing for that spacing to count.
 */
package com.quarinex.kwmoduleopenness.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.quarinex.component.util.DeviceUtils;

public class CenteredImageSpan extends ImageSpan {
    /**
     * Stays 0 unless setLineSpacingExtra stores a value, so by default draw centers in the full
     * line height.
     */
    private int lineSpacing;

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(
        Paint paint,
        CharSequence text,
        int start,
        int end,
        Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // Example: font height 40 and drawable height 20 give top -20 and bottom 0.
            int centerY = fontHeight / 4;
            int drCenterY = drHeight / 2;
            int top = -(drCenterY + centerY);
            int bottom =  drCenterY - centerY;
            fontMetricsInt.ascent = top;
            fontMetricsInt.top = fontMetricsInt.ascent;
            fontMetricsInt.bottom = bottom;
            fontMetricsInt.descent = bottom;
        }

        // The span's width is the drawable bounds' right edge.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Example: top 0, bottom 50, spacing 10, drawable bottom 20 give transY = (50-10-20)/2 =
        // 10.
        int transY = top + (bottom - lineSpacing - top - b.getBounds().bottom) / 2;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    public void setLineSpacingExtra(int lineSpacingExtra) {
        if (DeviceUtils.shouldApplyLineSpacingExtra()) {
            this.lineSpacing = lineSpacingExtra;
        }
    }
}
