/*
 * Holds the periods in the order received; the list may be null, and nothing here fixes its
 * length.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/**
 * 分享赚商品详情的售卖数据：按统计周期（明日、7 天、30 天）分组
 */
public class OpenProductInfoData implements IProguardKeeper {
    private List<OpenProductTotalInfo> statistics;

    public List<OpenProductTotalInfo> getStatistics() {
        return statistics;
    }
}
