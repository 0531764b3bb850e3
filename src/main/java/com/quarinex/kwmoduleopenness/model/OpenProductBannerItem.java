/*
 * Immutable banner entry that holds a product's picture page data and detail model. Its fixed
 * order is 300, the lowest of the 3xx values used by the item classes here. The constructor stores
 * both references without a null check.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.base.Ordered;

public final class OpenProductBannerItem implements Ordered {

    private final OpennessProductPageData picList;
    private final OpennessProductDetailModel productBean;

    @Override
    public int getOrder() {
        return 300;
    }

    public final OpennessProductPageData getPicList() {
        return this.picList;
    }

    public final OpennessProductDetailModel getProductBean() {
        return this.productBean;
    }

    public OpenProductBannerItem(OpennessProductPageData picList, OpennessProductDetailModel productBean) {
        this.picList = picList;
        this.productBean = productBean;
    }
}
