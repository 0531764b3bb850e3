/*
 * Image and link for the level task floor, with getters only; either may be null.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 等级任务楼层
 */
public class OpenHomeLevelTask implements IProguardKeeper {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
