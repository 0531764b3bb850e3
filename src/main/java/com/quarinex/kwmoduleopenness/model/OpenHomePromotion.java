/*
 * Read-only picture, link and title of one promotion slot; each is null when not sent.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 一拖四促销位的一张图
 */
public class OpenHomePromotion implements IProguardKeeper {
    private String pic;
    private String link;
    private String title;

    public String getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
