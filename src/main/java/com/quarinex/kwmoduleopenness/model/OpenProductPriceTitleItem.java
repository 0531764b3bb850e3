/*
 * Immutable item holding a product detail model with fixed order 302. That places it between the
 * banner item's 300 and the pre-sell item's 303; it does not implement OpenSection.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.base.Ordered;

public final class OpenProductPriceTitleItem implements Ordered {

    private final OpennessProductDetailModel productModel;

    @Override
    public int getOrder() {
        return 302;
    }

    public final OpennessProductDetailModel getProductModel() {
        return this.productModel;
    }

    public OpenProductPriceTitleItem(OpennessProductDetailModel productModel) {
        this.productModel = productModel;
    }
}
