/*
 * Immutable item pairing a recommendation model with an integer rmdIndex, with fixed order 310.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.base.Ordered;

public final class OpenProductMallRecommendItem implements Ordered {

    private final OpdRecommendModel recommendModel;
    /**
     * Stored as passed with no range check, so negative or out-of-bounds values are kept
     * unchanged.
     */
    private final int rmdIndex;

    @Override
    public int getOrder() {
        return 310;
    }

    public final OpdRecommendModel getRecommendModel() {
        return this.recommendModel;
    }

    public final int getRmdIndex() {
        return this.rmdIndex;
    }

    public OpenProductMallRecommendItem(OpdRecommendModel recommendModel, int rmdIndex) {
        this.recommendModel = recommendModel;
        this.rmdIndex = rmdIndex;
    }
}
