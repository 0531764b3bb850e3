/*
 * Wraps the banner list; getBannerList returns null, not an empty list, when none was sent.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;
import java.util.List;

/**
 * 首页顶部 KV 轮播
 */
public class OpenKvBannerModel implements IProguardKeeper {
    private List<OpenBannerInfo> bannerList;

    public List<OpenBannerInfo> getBannerList() {
        return bannerList;
    }
}
