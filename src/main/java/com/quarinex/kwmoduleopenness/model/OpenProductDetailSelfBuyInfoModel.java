/*
 * Wraps a single OpennessProductDetailModel reference fixed at construction. The constructor
 * stores the argument as given, so a null passes through, and the getter returns that same object
 * rather than a copy.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 分享赚商品详情的自购省信息
 */
public class OpenProductDetailSelfBuyInfoModel implements IProguardKeeper {
    private final OpennessProductDetailModel productDetailModel;

    public OpenProductDetailSelfBuyInfoModel(OpennessProductDetailModel productDetailModel) {
        this.productDetailModel = productDetailModel;
    }

    public OpennessProductDetailModel getProductDetailModel() {
        return productDetailModel;
    }
}
