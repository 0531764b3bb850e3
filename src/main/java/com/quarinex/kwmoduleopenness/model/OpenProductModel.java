/*
 * Read-only product for the product tab, with a nested Promotion holding the promotional price and
 * labels. Price and share amounts are boxed Integers, so null (not sent) and 0 differ, while opt
 * and sharePlusPlanType are primitive and read 0 when missing. Nothing here computes one price
 * from another.
 */
package com.quarinex.kwmoduleopenness.model;

import java.util.List;
import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 商品 Tab（V2）的商品：标题、图片、库存、标签与分享可赚；价格为分
 */
public class OpenProductModel implements IProguardKeeper {
    private String skuId;
    private String skuTitle;
    private String skuIsGlobal;
    private String skuOperationModel;
    private String skuPicCdnUrl;
    /**
     * Boxed Boolean; unboxing a null throws, so check it before using it as a condition.
     */
    private Boolean hasStock;
    private String videoUrl;
    /**
     * Primitive int; absent means 0.
     */
    private int opt;
    /**
     * A String, unlike the Integer price fields, so it cannot be combined with them without
     * parsing.
     */
    private String bgprice;
    private String sameStoreSale;
    /**
     * Flags and labels are strings, not booleans; their values come from the server as is.
     */
    private String skuIsNew;
    private String preSaleLabel;
    private Promotion promotion;
    /**
     * Share plan id, plan type and amount; planType reads 0 when absent, while the id and amount
     * stay null.
     */
    private String sharePlusPlanId;
    private int sharePlusPlanType;
    private Integer sharePlusPrice;
    /**
     * Kept apart from the sharePlus fields; both sharePrice and activityId may be null.
     */
    private Integer sharePrice;
    private String activityId;

    public String getSkuId() {
        return skuId;
    }

    public String getSkuTitle() {
        return skuTitle;
    }

    public String getSkuIsGlobal() {
        return skuIsGlobal;
    }

    public String getSkuOperationModel() {
        return skuOperationModel;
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

    public int getOpt() {
        return opt;
    }

    public String getBgprice() {
        return bgprice;
    }

    public String getSameStoreSale() {
        return sameStoreSale;
    }

    public String getSkuIsNew() {
        return skuIsNew;
    }

    public String getPreSaleLabel() {
        return preSaleLabel;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public String getSharePlusPlanId() {
        return sharePlusPlanId;
    }

    public int getSharePlusPlanType() {
        return sharePlusPlanType;
    }

    public Integer getSharePlusPrice() {
        return sharePlusPrice;
    }

    public Integer getSharePrice() {
        return sharePrice;
    }

    public String getActivityId() {
        return activityId;
    }

    /** 促销价与促销标签 */
    public static class Promotion implements IProguardKeeper {
        /**
         * Boxed, so a missing promotional price is null rather than 0.
         */
        private Integer pmprice;
        /**
         * Reuses OpenHotSalePromotion for labels, the same type that OpenHotSaleModel lists.
         */
        private List<OpenHotSalePromotion> pminfo;

        public Integer getPmprice() {
            return pmprice;
        }

        public List<OpenHotSalePromotion> getPminfo() {
            return pminfo;
        }
    }
}
