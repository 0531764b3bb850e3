package com.quarinex.kwmoduleshare.model;

/**
 * WeChat settings of the share panel: the app id and the icon used as a fallback thumb.
 */
public class ShareWxModel {
    private String appId;
    private int drawableId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}
