/*
 * Draws the stars as one TextView each, rebuilding the whole row whenever the maximum or the count
 * changes. A touch's x position becomes a new count when touch or click rating is on. onTouchEvent
 * turns the touched fraction of the width into a star number and hands it to setCount, which
 * clamps it and redraws.
 */
package com.example.kwmodulesearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of stars, count of maxCount filled; where touch or click rating is on, the star touched
 * sets the count.
 */
public class CustomRatingbar extends LinearLayout {
    private int maxCount = 5;
    private int count;
    private boolean touchRating;
    private boolean clickRating;

    public CustomRatingbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        draw(count);
    }

    /**
     * The stored count is not clamped again here, so lowering the maximum below it keeps the old
     * count while draw fills every star.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        draw(count);
    }

    public void setCount(int count) {
        // Clamps to 0..maxCount; with maxCount 5, setCount(7) stores 5 and setCount(-1) stores 0.
        this.count = Math.max(0, Math.min(count, maxCount));
        draw(this.count);
    }

    public int getCount() {
        return count;
    }

    public void setTouchRating(boolean touchRating) {
        this.touchRating = touchRating;
    }

    public void setClickRating(boolean clickRating) {
        this.clickRating = clickRating;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_UP rates when either mode is on, ACTION_MOVE only with touch rating, and
        // ACTION_DOWN never rates.
        boolean rates = event.getAction() == MotionEvent.ACTION_UP ? clickRating || touchRating
                : event.getAction() == MotionEvent.ACTION_MOVE && touchRating;
        if (!rates || getWidth() == 0) {
            // Returning true while either mode is on keeps the rest of the gesture, its MOVE and
            // UP events, coming to this view; the zero-width check keeps the division below from
            // running on an unlaid view.
            return super.onTouchEvent(event) || clickRating || touchRating;
        }
        // Rounds up the touched share of the width: width 250, maxCount 5, x 120 gives 2.4, so 3
        // stars; x beyond the width is clamped by setCount.
        setCount((int) Math.ceil(event.getX() * maxCount / getWidth()));
        return true;
    }

    private void draw(int filled) {
        // Old stars are dropped first so each redraw replaces the row instead of appending to it.
        removeAllViews();
        for (int i = 0; i < maxCount; i++) {
            TextView star = new TextView(getContext());
            star.setText(i < filled ? "★" : "☆");
            star.setTextColor(0xFFFF9500);
            addView(star);
        }
    }
}
