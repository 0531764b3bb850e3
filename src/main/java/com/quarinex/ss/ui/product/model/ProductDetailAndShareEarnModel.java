/*
 * Final class that pairs a ProductDetailModel with a ShareEarnMoneyData so both travel as one
 * object, and either part may be null. The two-argument constructor chains to the empty one and
 * then stores both references.
 */
package com.quarinex.ss.ui.product.model;

import com.quarinex.component.proguard.IProguardKeeper;

public final class ProductDetailAndShareEarnModel implements IProguardKeeper {
    private ProductDetailModel product;
    private ShareEarnMoneyData shareEarn;

    public ProductDetailAndShareEarnModel() {
    }

    public ProductDetailAndShareEarnModel(ProductDetailModel product, ShareEarnMoneyData shareEarn) {
        this();
        this.product = product;
        this.shareEarn = shareEarn;
    }

    public final ProductDetailModel getProduct() {
        return product;
    }

    public final void setProduct(ProductDetailModel product) {
        this.product = product;
    }

    public final ShareEarnMoneyData getShareEarn() {
        return shareEarn;
    }

    public final void setShareEarn(ShareEarnMoneyData shareEarn) {
        this.shareEarn = shareEarn;
    }

}
