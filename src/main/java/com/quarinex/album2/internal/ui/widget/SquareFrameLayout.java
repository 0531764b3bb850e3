package com.quarinex.album2.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The height spec from the parent is ignored, so any layout_height set on this view has no effect.
 */
public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure the height with the width spec so the layout stays square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
