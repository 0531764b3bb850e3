/*
 * Immutable item wrapping one self-buy info model with fixed order 304. The constructor keeps the
 * reference as passed, and the getter returns that same object.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.base.Ordered;

public final class OpenProductBrokerageItem implements Ordered {

    private final OpenProductDetailSelfBuyInfoModel productModel;

    @Override
    public int getOrder() {
        return 304;
    }

    public final OpenProductDetailSelfBuyInfoModel getProductModel() {
        return this.productModel;
    }

    public OpenProductBrokerageItem(OpenProductDetailSelfBuyInfoModel productModel) {
        this.productModel = productModel;
    }
}
