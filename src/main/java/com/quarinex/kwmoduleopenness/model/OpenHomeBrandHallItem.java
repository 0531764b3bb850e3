/*
 * Read-only image and link for one cell; either getter returns null when its field was not sent.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 品牌馆的一格
 */
public class OpenHomeBrandHallItem implements IProguardKeeper {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
