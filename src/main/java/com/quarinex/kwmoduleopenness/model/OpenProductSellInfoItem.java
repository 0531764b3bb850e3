/*
 * Immutable item wrapping one product info object as its sale info, with fixed order 311, stored
 * and returned as passed.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.base.Ordered;

public final class OpenProductSellInfoItem implements Ordered {

    private final OpenProductInfoData saleInfo;

    @Override
    public int getOrder() {
        return 311;
    }

    public final OpenProductInfoData getSaleInfo() {
        return this.saleInfo;
    }

    public OpenProductSellInfoItem(OpenProductInfoData saleInfo) {
        this.saleInfo = saleInfo;
    }
}
