/*
 * Immutable item holding a product detail model and implementing OpenSection. Its fixed order of
 * 303 falls between the price-title item's 302 and the brokerage item's 304.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.base.Ordered;

public final class OpenProductPreSellItem implements Ordered, OpenSection {

    private final OpennessProductDetailModel productModel;

    @Override
    public int getOrder() {
        return 303;
    }

    public final OpennessProductDetailModel getProductModel() {
        return this.productModel;
    }

    public OpenProductPreSellItem(OpennessProductDetailModel productModel) {
        this.productModel = productModel;
    }
}
