/*
 * setData rebuilds the row on every call, creating one OpenPolymerizationRmdView per product of
 * the pool.
 */
package com.quarinex.kwmoduleopenness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quarinex.kwmoduleopenness.OpenConstants;
import com.quarinex.kwmoduleopenness.model.ShareEarnPoolModel;
import com.quarinex.kwmoduleopenness.model.ShareEarnProduct;

/**
 * The new-user floor: the products of its share-earn pool side by side; a tap opens the product.
 */
public class OpenHomeNewBirdView extends LinearLayout {

    public OpenHomeNewBirdView(Context context) {
        this(context, null);
    }

    public OpenHomeNewBirdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ShareEarnPoolModel pool) {
        // Clearing first means a second call replaces the slots rather than appending to them.
        // When the pool has no products, the row is left empty.
        removeAllViews();
        if (pool.getProducts() == null) {
            return;
        }
        for (ShareEarnProduct product : pool.getProducts()) {
            OpenPolymerizationRmdView slot = new OpenPolymerizationRmdView(getContext());
            slot.bindData(product);
            slot.setOnClickListener(v -> OpenConstants.INSTANCE.openCmdOrH5(getContext(),
                    "https://w.shop.example?cmd=zbproductdetail&skuid=" + product.getSkuid()));
            // A width of 0 with weight 1 gives every slot an equal share, so three products each
            // take a third of the row.
            addView(slot, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
