/*
 * Describes one product in share-earn lists and slide floors, read only through getters. Display
 * comes from skuid, name and picurl. sellprice is a primitive int, so a missing value reads as 0,
 * while stock_num is a boxed Integer that stays null when absent and must be null-checked before
 * unboxing.
 */
package com.quarinex.kwmoduleopenness.model;

import java.util.List;
import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 分享赚商品：名称、图片、售价与分享可赚（分）
 */
public class ShareEarnProduct implements IProguardKeeper {
    private String skuid;
    private String picurl;
    private int sellprice;

    public String getSkuid() {
        return skuid;
    }

    public String getPicurl() {
        return picurl;
    }

    public int getSellprice() {
        return sellprice;
    }

    // 商品列表、滑动楼层读取的字段；价格、佣金为分
    private String name;
    /**
     * A string here, unlike the int flag of the same name in OpennessProductDetailModel, so it
     * must be compared as text rather than with 1.
     */
    private String is_global;
    private String cooperator_id;
    private String multiprice;
    private String videoUrl;
    private Integer stock_num;
    /**
     * Held as text rather than an int like sellprice, so callers must parse it before doing
     * arithmetic.
     */
    private String commission;
    private String recommendations;
    private String marketSlogan;
    /**
     * Each entry is a Promotion, and the list may be null.
     */
    private List<Promotion> pm_list;

    public String getName() {
        return name;
    }

    public String getIs_global() {
        return is_global;
    }

    public String getCooperator_id() {
        return cooperator_id;
    }

    public String getMultiprice() {
        return multiprice;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Integer getStock_num() {
        return stock_num;
    }

    public String getCommission() {
        return commission;
    }

    public String getRecommendations() {
        return recommendations;
    }

    public String getMarketSlogan() {
        return marketSlogan;
    }

    public List<Promotion> getPm_list() {
        return pm_list;
    }

    /** 促销：短标语，没有时用标签 */
    public static class Promotion implements IProguardKeeper {
        private String pm_minislogan;
        private String pm_label;

        public String getPm_minislogan() {
            return pm_minislogan;
        }

        public String getPm_label() {
            return pm_label;
        }
    }
}
