/*
 * Two string fields, image and link, readable through getters only; nothing here checks either for
 * null.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 分享赚首页悬浮图与其链接
 */
public class FloorInfo implements IProguardKeeper {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
