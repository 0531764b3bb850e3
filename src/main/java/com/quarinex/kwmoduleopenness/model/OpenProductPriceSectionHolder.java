package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.base.ItemPlaceHolder;

import kotlin.Metadata;

// 价格区域
@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\0\u0018\u00002\u00020\u00012\u00020\u0002B\u000f\u0012\b\u0010\u0003\u001a\u0004\u0018\u00010\u0004\u00a2\u0006\u0002\u0010\u0005J\b\u0010\b\u001a\u00020\tH\u0016R\u0013\u0010\u0003\u001a\u0004\u0018\u00010\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\n", d2 = {"Lcom/quarinex/kwmoduleopenness/model/OpenProductPriceSectionHolder;", "Lcom/quarinex/component/base/ItemPlaceHolder;", "Lcom/quarinex/kwmoduleopenness/model/OpenSection;", "productDetailModel", "Lcom/quarinex/kwmoduleopenness/model/OpennessProductDetailModel;", "(Lcom/quarinex/kwmoduleopenness/model/OpennessProductDetailModel;)V", "getProductDetailModel", "()Lcom/quarinex/kwmoduleopenness/model/OpennessProductDetailModel;", "getOrder", "", "kwmoduleopenness_release"}, xi = 48)
public final class OpenProductPriceSectionHolder implements ItemPlaceHolder, OpenSection {
    private final OpennessProductDetailModel productDetailModel;

    public OpenProductPriceSectionHolder(OpennessProductDetailModel productDetailModel) {
        this.productDetailModel = productDetailModel;
    }

    public final OpennessProductDetailModel getProductDetailModel() {
        return productDetailModel;
    }

    @Override
    public int getOrder() {
        return 301;
    }
}
