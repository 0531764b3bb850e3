/*
 * Holds the slides in bannerList, in the order received; a missing list stays null.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;
import java.util.List;

/**
 * 轮播图楼层
 */
public class OpenBannerModel implements IProguardKeeper {
    private List<OpenBannerInfo> bannerList;

    public List<OpenBannerInfo> getBannerList() {
        return bannerList;
    }
}
