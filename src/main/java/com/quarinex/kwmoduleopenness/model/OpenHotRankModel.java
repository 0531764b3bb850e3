/*
 * RespModel whose data holds the two ranking lists, plus a check for whether there is anything to
 * show.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.base.RespModel;

/**
 * 今日热榜（today-hot-list 的应答，也是首页热榜楼层的数据）。
 */
public class OpenHotRankModel extends RespModel {
    private OpenHotRankData data;

    public OpenHotRankData getData() {
        return data;
    }

    /** 热卖榜或热分享榜至少有一个商品时才展示楼层 */
    public boolean isUseFul() {
        // Null-safe at each level: e.g. an empty hot_sale with one hot_share item returns true,
        // and null data returns false.
        return data != null && ((data.getHot_sale() != null && !data.getHot_sale().isEmpty())
                || (data.getHot_share() != null && !data.getHot_share().isEmpty()));
    }
}
