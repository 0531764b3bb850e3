/*
 * Builds a polymerization section in code on each bind: a title, then a row of at most slotCount
 * products from the model's product pool, and a click anywhere on it opens the model's link.
 * Subclasses set the slot count through the package-private constructor.
 */
package com.quarinex.kwmoduleopenness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.kwmoduleopenness.OpenConstants;
import com.quarinex.kwmoduleopenness.model.OpenHomePolymerizationModel;
import com.quarinex.kwmoduleopenness.model.ShareEarnProduct;

import java.util.List;

/**
 * 占两格的聚合区块：标题与两个商品位（频道商品池的商品），点击打开区块链接。
 */
public class OpenPolymerizationOneLineTwoView extends LinearLayout {
    private final int slotCount;

    public OpenPolymerizationOneLineTwoView(Context context) {
        this(context, null);
    }

    public OpenPolymerizationOneLineTwoView(Context context, AttributeSet attrs) {
        this(context, attrs, 2);
    }

    OpenPolymerizationOneLineTwoView(Context context, AttributeSet attrs, int slotCount) {
        super(context, attrs);
        this.slotCount = slotCount;
        setOrientation(VERTICAL);
    }

    public void bindData(OpenHomePolymerizationModel model, int line, boolean leftSection) {
        // Clearing first lets the same view be bound again without stacking titles and rows; a
        // null model leaves the view empty.
        removeAllViews();
        if (model == null) {
            return;
        }
        TextView title = new TextView(getContext());
        title.setText(model.getTitle());
        addView(title);
        LinearLayout slots = new LinearLayout(getContext());
        addView(slots);
        List<ShareEarnProduct> products = model.getProductPool() == null ? null : model.getProductPool().getProducts();
        // The loop stops at the smaller of pool size and slotCount, e.g. 3 products with 2 slots
        // give 2; a null pool or product list adds none. Width 0 with weight 1 splits the row
        // equally between slots.
        for (int i = 0; products != null && i < Math.min(products.size(), slotCount); i++) {
            OpenPolymerizationRmdView slot = new OpenPolymerizationRmdView(getContext());
            slot.bindData(products.get(i));
            slots.addView(slot, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setOnClickListener(v -> OpenConstants.INSTANCE.openCmdOrH5(getContext(), model.getLink()));
    }
}
