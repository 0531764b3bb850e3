/*
 * Draws a view and all of its content in grayscale by giving it a hardware layer whose paint
 * carries a color filter with zero saturation. A null view is ignored.
 */
package com.quarinex.component.util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * 将布局显示为灰色
 */
public final class KwGrayLayoutUtil {

    public static final KwGrayLayoutUtil INSTANCE = new KwGrayLayoutUtil();

    private KwGrayLayoutUtil() {}

    public static void buildGrayLayout(View layout) {
        if (layout != null) {
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            // 饱和度为0即灰度
            colorMatrix.setSaturation(0f);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            // The paint's color filter takes effect only when the view is drawn through a layer,
            // so the layer type and the paint are set together.
            layout.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }
}
