/*
 * Immutable item wrapping a self-buy info model with fixed order 312. That places it between the
 * sell-info item's 311 and the material-info item's 313.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.base.Ordered;

public final class OpenProductSelfBuyInfoItem implements Ordered {

    private final OpenProductDetailSelfBuyInfoModel model;

    @Override
    public int getOrder() {
        return 312;
    }

    public final OpenProductDetailSelfBuyInfoModel getModel() {
        return this.model;
    }

    public OpenProductSelfBuyInfoItem(OpenProductDetailSelfBuyInfoModel model) {
        this.model = model;
    }
}
