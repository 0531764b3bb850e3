/*
 * A polymerization section with four product slots: it reuses the two-slot view's binding with a
 * larger slot count, and its two-argument bindData always binds with leftSection set to true.
 */
package com.quarinex.kwmoduleopenness.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quarinex.kwmoduleopenness.model.OpenHomePolymerizationModel;

/**
 * 占满一行的聚合区块：标题与四个商品位（频道商品池的商品），点击打开区块链接。
 */
public class OpenPolymerizationOneLineFourView extends OpenPolymerizationOneLineTwoView {

    public OpenPolymerizationOneLineFourView(Context context) {
        this(context, null);
    }

    public OpenPolymerizationOneLineFourView(Context context, AttributeSet attrs) {
        super(context, attrs, 4);
    }

    public void bindData(OpenHomePolymerizationModel model, int line) {
        bindData(model, line, true);
    }
}
