/*
 * Immutable item holding one product detail model with fixed order 305. It also implements
 * OpenSection, as the pre-sell and material-info items do.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.base.Ordered;

public final class OpenProductGroupItem implements Ordered, OpenSection {

    private final OpennessProductDetailModel product;

    @Override
    public int getOrder() {
        return 305;
    }

    public final OpennessProductDetailModel getProduct() {
        return this.product;
    }

    public OpenProductGroupItem(OpennessProductDetailModel product) {
        this.product = product;
    }
}
