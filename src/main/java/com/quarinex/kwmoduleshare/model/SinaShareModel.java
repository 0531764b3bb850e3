/*
 * Weibo settings held as plain fields: the app id, scope and redirect URL as strings, and a
 * drawable resource id.
 */
package com.quarinex.kwmoduleshare.model;

/**
 * Weibo settings of the share panel: app id, scope, redirect URL and icon.
 */
public class SinaShareModel {
    private String appId;
    private String scope;
    private String redirectUrl;
    /**
     * An int resource id; it is 0 when never set, and 0 names no resource.
     */
    private int drawableId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}
