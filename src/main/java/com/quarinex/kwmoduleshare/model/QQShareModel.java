package com.quarinex.kwmoduleshare.model;

/**
 * QQ settings of the share panel: the app id and the icon URL used when a share has none.
 */
public class QQShareModel {
    private String appId;
    private String drawableUrl;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getDrawableUrl() {
        return drawableUrl;
    }

    public void setDrawableUrl(String drawableUrl) {
        this.drawableUrl = drawableUrl;
    }
}
