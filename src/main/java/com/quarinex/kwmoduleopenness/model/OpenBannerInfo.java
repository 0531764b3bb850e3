/*
 * One slide's picture URL, target link and title, all strings read through getters; the class
 * itself sets none of them.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 轮播图的一张：图片、链接、标题
 */
public class OpenBannerInfo implements IProguardKeeper {
    private String image;
    private String link;
    private String title;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
