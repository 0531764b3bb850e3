/*
 * naviLogo holds the logo picture and link is where a tap leads; both are strings with getters
 * only.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 分享赚首页左上角 logo 与其链接
 */
public class LeftTopIconConfig implements IProguardKeeper {
    private String naviLogo;
    private String link;

    public String getNaviLogo() {
        return naviLogo;
    }

    public String getLink() {
        return link;
    }
}
