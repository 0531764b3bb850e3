package com.quarinex.kwmoduleopenness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer over the home that holds the float image.
 */
public class OpenHomeVDHLayout extends FrameLayout {

    public OpenHomeVDHLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
