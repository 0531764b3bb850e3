package com.quarinex.component.view.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view for figures in the app's number font. The font file isn't among the resources here,
 * so the platform font shows.
 */
public class TypeFaceTextView extends TextView {

    public TypeFaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypeFaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
