/*
 * Immutable item holding a recommendation model plus an accessShop flag, with fixed order 308.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.base.Ordered;

public final class OpenProductRKRecommendItem implements Ordered {

    private final OpdRecommendModel recommendModel;
    private final boolean accessShop;

    @Override
    public int getOrder() {
        return 308;
    }

    public final OpdRecommendModel getRecommendModel() {
        return this.recommendModel;
    }

    /**
     * The boolean getter is named getAccessShop, not isAccessShop, so callers and any
     * reflection-based mapping must use that name.
     */
    public final boolean getAccessShop() {
        return this.accessShop;
    }

    public OpenProductRKRecommendItem(OpdRecommendModel recommendModel, boolean accessShop) {
        this.recommendModel = recommendModel;
        this.accessShop = accessShop;
    }
}
