/*
 * One product's sku id, title and image, read-only; each is null if not sent, and skuId stays a
 * String.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 热榜上的一个商品
 */
public class OpenHotRankProduct implements IProguardKeeper {
    private String skuId;
    private String title;
    private String image;

    public String getSkuId() {
        return skuId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
