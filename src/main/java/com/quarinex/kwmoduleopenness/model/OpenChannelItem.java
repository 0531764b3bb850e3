/*
 * Combines the channels, the category entry, a style config and a theme colour string into one
 * floor, and every field has a getter only. The promotion flag stays false when absent, which
 * gives the ordinary style.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.ArrayList;

/**
 * 频道栏楼层：频道、分类入口、样式配置与主题色；promotion 为活动样式
 */
public class OpenChannelItem implements IProguardKeeper {
    private ArrayList<OpenHomeChannelModel> channelList;
    private OpenChannelCategory channelCategory;
    private OpenHomeChannelConfig channelConfig;
    private String themeColor;
    private boolean promotion;

    public ArrayList<OpenHomeChannelModel> getChannelList() {
        return channelList;
    }

    public OpenChannelCategory getChannelCategory() {
        return channelCategory;
    }

    public OpenHomeChannelConfig getChannelConfig() {
        return channelConfig;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public boolean isPromotion() {
        return promotion;
    }
}
