/*
 * Two strings, the entry's icon URL and its target link, each exposed by a getter and set nowhere
 * in this class.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 频道栏左侧的分类入口：图标与链接
 */
public class OpenChannelCategory implements IProguardKeeper {
    private String configurationIcon;
    private String configurationLink;

    public String getConfigurationIcon() {
        return configurationIcon;
    }

    public String getConfigurationLink() {
        return configurationLink;
    }
}
