package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 快捷入口：图标、名称与链接
 */
public class KOpenShortCut implements IProguardKeeper {
    private String image;
    private String title;
    private String link;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
