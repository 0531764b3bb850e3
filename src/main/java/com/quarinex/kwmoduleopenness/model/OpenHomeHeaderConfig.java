/*
 * Read-only header background settings; each getter returns null when its field is absent.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 分享赚首页头部背景：图片，或上中下三色渐变
 */
public class OpenHomeHeaderConfig implements IProguardKeeper {
    /**
     * Nothing here chooses between the image and the gradient; both may be set at once.
     */
    private String bgImg;
    private String startColor;
    private String midColor;
    private String endColor;

    public String getBgImg() {
        return bgImg;
    }

    public String getStartColor() {
        return startColor;
    }

    public String getMidColor() {
        return midColor;
    }

    public String getEndColor() {
        return endColor;
    }
}
