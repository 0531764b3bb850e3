package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 热销榜商品
 */
public class OpenHotSaleModel implements IProguardKeeper {
    private String skuId;
    private String skuName;
    private String picUrl;
    private int price;

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPrice() {
        return price;
    }
}
