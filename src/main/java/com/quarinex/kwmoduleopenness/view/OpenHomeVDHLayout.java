package com.quarinex.kwmoduleopenness.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quarinex.ss.view.VDHLayout;

/**
 * The layer over the home that holds the float image: the image is dragged and settles at a side as VDHLayout does.
 */
public class OpenHomeVDHLayout extends VDHLayout {

    public OpenHomeVDHLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
