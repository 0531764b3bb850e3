/*
 * Replaces a text range with an outlined, fully rounded tag drawn in one color resource. getSize
 * measures the text and stores the tag width in textWidth; draw then strokes the outline and
 * centers the label using that stored width. The draw step therefore relies on getSize having run
 * first for the same span.
 */
package com.quarinex.ss.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.quarinex.appshell.R;

public class RoundedTagSpan extends ReplacementSpan {

    private int textPadding = 12; // 文字左右的间距
    private int edgePadding = 10;
    private int textWidth;

    private Context context;

    public RoundedTagSpan(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float size = paint.measureText(text, start, end);
        // Measured width plus one text padding plus two edge paddings, e.g. 30 px of text gives 30
        // + 12 + 20 = 62.
        textWidth = (int) size + textPadding + 2 * edgePadding;
        return textWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        drawBorder(canvas, text, start, end, x, top, y, bottom, paint);
        drawLabel(canvas, text, start, end, x, top, y, bottom, paint);
    }

    private void drawBorder(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float strokeWidth = paint.getStrokeWidth();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        paint.setColor(context.getResources().getColor(R.color._FF397E));
        paint.setAntiAlias(true);
        // The right edge subtracts textPadding, so the outline leaves a 12 px gap after the tag.
        // Its top and bottom follow the ascent and descent around baseline y.
        RectF rect = new RectF(x + strokeWidth + 0.5f, y + fm.ascent + 0.5f, x + textWidth + strokeWidth + 0.5f - textPadding, y + fm.descent - 0.5f);
        Paint.Style oldStyle = paint.getStyle();
        paint.setStyle(Paint.Style.STROKE);
        // A corner radius equal to the full text height makes the short ends fully round. The
        // style is restored afterwards, so later text is not stroked.
        canvas.drawRoundRect(rect, fm.descent - fm.ascent, fm.descent - fm.ascent, paint);
        paint.setStyle(oldStyle);
    }

    private void drawLabel(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_10sp));
        paint.setColor(context.getResources().getColor(R.color._FF397E));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The label is centered inside the outline, not the full width: a width of 62 gives (62 -
        // 12) / 2 = 25 px from x.
        int drawPadding = (textWidth - textPadding) / 2;
        canvas.drawText(text.subSequence(start, end).toString(), x + drawPadding, (y - fm.descent - fm.ascent) / 2 + fm.descent - 2, paint);
    }
}
