/*
 * The fields have getters but no setters or constructor, so only reflection, as a JSON parser
 * uses, can fill them; the picture comes from image2.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 分享赚首页弹窗：图片、标题与链接
 */
public class AlertConfig implements IProguardKeeper {
    private String image2;
    private String title;
    private String link;

    public String getImage2() {
        return image2;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
