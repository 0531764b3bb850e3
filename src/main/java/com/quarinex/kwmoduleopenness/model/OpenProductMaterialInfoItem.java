/*
 * Immutable item wrapping a self-buy info model, the same model type used by the brokerage and
 * self-buy items. It implements OpenSection, and its order of 313 is the highest among these
 * items.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.base.Ordered;

public final class OpenProductMaterialInfoItem implements Ordered, OpenSection {

    private final OpenProductDetailSelfBuyInfoModel model;

    @Override
    public int getOrder() {
        return 313;
    }

    public final OpenProductDetailSelfBuyInfoModel getModel() {
        return this.model;
    }

    public OpenProductMaterialInfoItem(OpenProductDetailSelfBuyInfoModel model) {
        this.model = model;
    }
}
