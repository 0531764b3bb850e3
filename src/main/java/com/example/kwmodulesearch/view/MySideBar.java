/*
 * Draws the letter array b as equal-height cells down the view and maps a touch's y position to a
 * cell index. A touch moves the highlight to the touched cell, sets isTouchLetter and reports the
 * letter to the listener. setColorWhenListViewScrolling moves the highlight only while
 * isTouchLetter is false. onTouchEvent never clears that flag, so list-driven highlighting stays
 * off until setIsTouchLetter(false) is called.
 */
package com.example.kwmodulesearch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * The letter bar beside the brand list: the letters top to bottom; a touch reports the letter under
 * the finger, lifting the finger reports the end. While the list scrolls, the letter of its section
 * (colorWhenListViewScrolling) is highlighted.
 */
public class MySideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);

        void onOverTouch();
    }

    /**
     * Empty until letters are set, so drawing and touching do nothing before then.
     */
    private String[] b = new String[0];
    private OnTouchingLetterChangedListener listener;
    /**
     * -1 matches no cell index, so no letter is highlighted.
     */
    private int colorWhenListViewScrolling = -1;
    private boolean isTouchLetter;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MySideBar(Context context) {
        super(context);
    }

    public MySideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setB(String[] letters) {
        // No invalidate here, so the new letters appear on the next redraw.
        b = letters;
    }

    public void setLetterData(List<String> letters, Map<String, Integer> indexMap) {
        b = letters.toArray(new String[0]);
        invalidate();
    }

    public int getColorWhenListViewScrolling() {
        return colorWhenListViewScrolling;
    }

    public void setColorWhenListViewScrolling(int section) {
        // Ignored during a letter touch, and skipped when the section is unchanged to avoid
        // needless redraws.
        if (!isTouchLetter && section != colorWhenListViewScrolling) {
            colorWhenListViewScrolling = section;
            invalidate();
        }
    }

    public void setIsTouchLetter(boolean touchLetter) {
        isTouchLetter = touchLetter;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (b.length == 0) {
            return;
        }
        // Height 520 with 26 letters gives 20px cells; text size is the smaller of 14 and 60% of
        // the width.
        float cell = (float) getHeight() / b.length;
        paint.setTextSize(Math.min(cell * 0.7f, getWidth() * 0.6f));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < b.length; i++) {
            paint.setColor(i == colorWhenListViewScrolling ? Color.parseColor("#FF397E") : Color.parseColor("#666666"));
            // The baseline sits three quarters down its cell: letter 2 of 20px cells is drawn at y
            // 55.
            canvas.drawText(b[i], getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (b.length == 0) {
            return super.onTouchEvent(event);
        }
        // Height 520, 26 letters, y 130 gives 6.5, truncated to 6; a y just above the top
        // truncates toward zero, giving 0.
        int index = (int) (event.getY() / getHeight() * b.length);
        // Lifting or cancelling only reports the end; the highlight and isTouchLetter stay as they
        // were.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (listener != null) {
                listener.onOverTouch();
            }
            return true;
        }
        // DOWN and MOVE both select and report; positions below the last cell are ignored, but the
        // event is still consumed.
        if (index >= 0 && index < b.length) {
            isTouchLetter = true;
            colorWhenListViewScrolling = index;
            invalidate();
            // The letter is reported on every such event, even when the index has not changed.
            if (listener != null) {
                listener.onTouchingLetterChanged(b[index]);
            }
        }
        // Consuming ACTION_DOWN keeps the gesture's later events coming to this view.
        return true;
    }
}
