/*
 * A text view whose text is set with a leading label drawable through setTextWithLabel, which is
 * given the current text size.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.quarinex.component.base.exts.TextViewExtKt;
import com.quarinex.component.util.QuariNexLabelUtil;

/**
 * A product title with a label in front: the store's own label, or a given drawable (0 for none).
 */
public class QuariNexLabelView extends AppCompatTextView {

    public QuariNexLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds extra pixels between lines and keeps the spacing multiplier at 1.
     */
    public void setLineSpace(float extra) {
        setLineSpacing(extra, 1.0F);
    }

    public void setLabel(boolean storeLabel, String text, int labelRes) {
        // storeLabel takes precedence over labelRes. Otherwise labelRes 0 passes a null drawable,
        // meaning no label.
        Drawable label = storeLabel ? QuariNexLabelUtil.getDefaultImage()
                : labelRes == 0 ? null : ContextCompat.getDrawable(getContext(), labelRes);
        // The text size is passed as it is at the time of this call.
        TextViewExtKt.setTextWithLabel(this, text, label, getTextSize());
    }
}
