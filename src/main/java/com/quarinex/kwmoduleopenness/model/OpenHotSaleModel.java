/*
 * Holds one hot-sale product as three separate field groups: a basic set with name, picture and
 * int price, a list-tab set with promotion labels and a nested Commission, and two V2 extras.
 * Nothing here derives one group from another; for example skuTitle and skuName are independent
 * fields, as are price, pmprice and sharePrice. All fields are read-only.
 */
package com.quarinex.kwmoduleopenness.model;

import java.util.List;
import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 热销榜商品
 */
public class OpenHotSaleModel implements IProguardKeeper {
    private String skuId;
    private String skuName;
    private String picUrl;
    /**
     * Primitive int, so a missing price reads as 0, while pmprice and sharePrice are boxed and
     * stay null.
     */
    private int price;

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPrice() {
        return price;
    }

    // 热销 Tab 列表读取的字段；价格、佣金为分，hasStock 为是否有货
    private String skuTitle;
    private String skuIsGlobal;
    private String skuOperationModel;
    /**
     * Boxed, so null means the field was absent, distinct from a price of 0.
     */
    private Integer pmprice;
    private String skuPicCdnUrl;
    /**
     * Boxed Boolean: null, true and false are three states, and unboxing a null throws.
     */
    private Boolean hasStock;
    private String videoUrl;
    private String flag;
    /**
     * Each entry is an OpenHotSalePromotion label; the list itself may be null.
     */
    private List<OpenHotSalePromotion> pminfoList;
    /**
     * Plan id, plan type and amount of the share commission; null when the block is missing.
     */
    private Commission skuCommission;

    public String getSkuTitle() {
        return skuTitle;
    }

    public String getSkuIsGlobal() {
        return skuIsGlobal;
    }

    public String getSkuOperationModel() {
        return skuOperationModel;
    }

    public Integer getPmprice() {
        return pmprice;
    }

    public String getSkuPicCdnUrl() {
        return skuPicCdnUrl;
    }

    public Boolean getHasStock() {
        return hasStock;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getFlag() {
        return flag;
    }

    public List<OpenHotSalePromotion> getPminfoList() {
        return pminfoList;
    }

    public Commission getSkuCommission() {
        return skuCommission;
    }

    // 热销 Tab（V2）另读的字段：活动 id、分享价（分）
    private String activityId;
    /**
     * Boxed like pmprice and in hundredths, e.g. 1990 means 19.90.
     */
    private Integer sharePrice;

    public String getActivityId() {
        return activityId;
    }

    public Integer getSharePrice() {
        return sharePrice;
    }

    /** 分享佣金：计划 id（空或 "0" 为无计划）、计划类型与金额（分） */
    public static class Commission implements IProguardKeeper {
        /**
         * Primitive ints, so a missing amount or strategy type reads as 0, while planId stays
         * null.
         */
        private int commissionAmount;
        private String planId;
        private int strategyType;

        public String getPlanId() {
            return planId;
        }

        public int getStrategyType() {
            return strategyType;
        }

        public int getCommissionAmount() {
            return commissionAmount;
        }
    }
}
