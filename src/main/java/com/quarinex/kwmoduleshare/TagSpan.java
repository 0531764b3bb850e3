/*
 * A ReplacementSpan that draws its text as a small tag: an outlined rounded rectangle with centred
 * text, both in one resource colour. getSize stores the measured width plus padding, and draw then
 * uses that stored width for the border and the label. getSize must therefore run before draw, as
 * the text layout does for any ReplacementSpan.
 */
package com.quarinex.kwmoduleshare;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class TagSpan extends ReplacementSpan {
    /**
     * Extra pixels added to the measured width. The border and the label centre both subtract it
     * again, so it appears as space after the tag.
     */
    private int padding = 12;
    private Context context;
    private int width;

    public TagSpan(Context context) {
        this.context = context;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The text is measured with the paint as it comes in, before drawLabel changes the text
        // size. fm is left untouched, so the line height is unchanged.
        this.width = (int) paint.measureText(text, start, end) + padding;
        return this.width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        drawBorder(canvas, text, start, end, x, top, y, bottom, paint);
        drawLabel(canvas, text, start, end, x, top, y, bottom, paint);

    }
    private void drawBorder(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The stroke width is read before the style is set and is used as a horizontal offset for
        // the rectangle.
        float width = paint.getStrokeWidth();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        paint.setColor(context.getResources().getColor(R.color._FF397E));
        paint.setAntiAlias(true);
        // The rectangle runs from the ascent to the descent around baseline y, and is as wide as
        // the unpadded text width.
        RectF rect = new RectF(width + x + 0.5f, fontMetricsInt.ascent + y,
                0.5f + x + width + this.width - padding,
                fontMetricsInt.descent + y);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rect, 1.f, 1.f, paint);
    }
    private void drawLabel(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint passed to draw is changed here in size, colour, style and alignment.
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_10sp));
        paint.setColor(context.getResources().getColor(R.color._FF397E));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Centre-aligned text sits at x plus half the unpadded width; a width of 52 gives
        // x + (52 - 12) / 2 = x + 20.
        float xPos = x + (this.width - padding) / 2;
        // For example, with y = 40, ascent = -10 and descent = 3: offset = (40 - 3 + 10) / 2 = 23
        // after integer division, so yPos = 26.
        int offset = (y - fontMetricsInt.descent - fontMetricsInt.ascent) / 2;
        int yPos = offset + fontMetricsInt.descent;
        canvas.drawText(text.subSequence(start, end).toString(), xPos, yPos, paint);
    }
}
