/*
 * Read-only image and link for one product cell; each getter returns null when not sent.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 品牌商品楼层的一格
 */
public class OpenHomeBrandProductItem implements IProguardKeeper {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
