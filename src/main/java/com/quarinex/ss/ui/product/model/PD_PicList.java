/*
 * One picture of a list, holding only its url; a fresh entry reads an empty string, not null.
 */
package com.quarinex.ss.ui.product.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.io.Serializable;

/**
 * 商品详情的一张图片。
 */
public class PD_PicList implements IProguardKeeper, Serializable {
    private String url = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
