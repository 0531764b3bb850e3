package com.quarinex.component.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Lays its children out in rows, starting a new row where one is full.
 */
public class FlowLayout extends FlexboxLayout {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }
}
