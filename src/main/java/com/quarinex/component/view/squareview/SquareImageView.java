/*
 * Measures an image with its width's constraints on both axes, and can clip it to an oval outline.
 */
package com.quarinex.component.view.squareview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image as high as it is wide.
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for the height as well gives both sides the same constraint, so
        // an EXACTLY 300 px width yields a 300×300 view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /** Round (a mini-program code) or square (a QR code). */
    public void setRound(boolean round) {
        setClipToOutline(round);
        // The oval spans the view's current size, which is a circle because the sides are equal.
        // With round false, clipping is off and the outline follows the background.
        setOutlineProvider(round ? new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        } : ViewOutlineProvider.BACKGROUND);
    }
}
