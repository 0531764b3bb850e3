/*
 * Holds the two ranking lists side by side; either may be null or empty on its own, which isUseFul
 * in OpenHotRankModel tolerates.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;
import java.util.List;

/**
 * 今日热榜：热卖榜和热分享榜
 */
public class OpenHotRankData implements IProguardKeeper {
    private List<OpenHotRankProduct> hot_sale;
    private List<OpenHotRankProduct> hot_share;

    public List<OpenHotRankProduct> getHot_sale() {
        return hot_sale;
    }

    public List<OpenHotRankProduct> getHot_share() {
        return hot_share;
    }
}
