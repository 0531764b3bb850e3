/*
 * Holds a dot's drawable, an optional Paint and its position for a CircleIndicator. setSize places
 * the drawable's bounds at the origin, so the position has to be applied separately through x and
 * y.
 */
package com.quarinex.component.view.banner;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * One dot of a CircleIndicator: its drawable (or a Paint for plain colours) and its position.
 */
public class IndicatorDot {
    private final Drawable drawable;
    private Paint paint;
    private float x;
    private float y;

    public IndicatorDot(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void setSize(float width, float height) {
        // The sizes are truncated to ints, so 7.8 becomes 7. A null drawable makes this throw.
        drawable.setBounds(0, 0, (int) width, (int) height);
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
