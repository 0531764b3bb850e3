/*
 * Immutable once built: link and title are set only by the constructor and have no setters.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 频道栏的一个频道：标题和链接。
 */
public class OpenHomeChannelModel implements IProguardKeeper {
    private String link;
    private String title;

    /**
     * Stores both arguments as given, null included, with no checks.
     */
    public OpenHomeChannelModel(String link, String title) {
        this.link = link;
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
