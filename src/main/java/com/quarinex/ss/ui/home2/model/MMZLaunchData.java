/*
 * Holds the home launch configuration. Only tab can be replaced after parsing; the other fields
 * are read-only.
 */
package com.quarinex.ss.ui.home2.model;

import com.quarinex.kwmoduleopenness.model.OpenHomeTabEntity;

import java.util.List;

/**
 * 首页启动配置：底部 tab、"我的素材" tab，以及微信登录和系统分享的开关
 */
public class MMZLaunchData {
    private List<OpenHomeTabEntity> tab;
    private OpenHomeTabEntity mateTab;
    /**
     * A boxed Boolean, so null means the configuration did not say, which is distinct from false.
     */
    private Boolean needWechatLogin;
    private String forceSystemShareWithAlbumBrand;

    public List<OpenHomeTabEntity> getTab() {
        return tab;
    }

    public void setTab(List<OpenHomeTabEntity> tab) {
        this.tab = tab;
    }

    public OpenHomeTabEntity getMateTab() {
        return mateTab;
    }

    public Boolean getNeedWechatLogin() {
        return needWechatLogin;
    }

    public String getForceSystemShareWithAlbumBrand() {
        return forceSystemShareWithAlbumBrand;
    }
}
