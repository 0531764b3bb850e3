/*
 * Describes a product search response. The top level holds code, msg, a Boolean success and a
 * ContentResult, which wraps a Content whose list holds Product entries. Each Product carries SKU
 * identity, title, image URL, prices, stock, share window times and an optional Promotion, and as
 * an ItemPlaceHolder it reports a fixed order value. Promotion holds pre-price fields, a current
 * time, a flag and a promotion price.
 */
package com.example.kwmodulesearch.model;

import com.quarinex.component.base.ItemPlaceHolder;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

public class KwSocialebSearchProductResponseModule implements IProguardKeeper {

    private String code;
    private String msg;
    /**
     * A boxed Boolean, so getSuccess returns null when the field was never set, and unboxing it
     * straight into a boolean would then throw NullPointerException.
     */
    private Boolean success;
    private ContentResult content;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public ContentResult getContent() {
        return content;
    }

    public void setContent(ContentResult content) {
        this.content = content;
    }

    public static class ContentResult implements IProguardKeeper {

        /**
         * Has no access modifier, so classes in the same package can read and write it directly as
         * well as through the accessors.
         */
        Content result;

        public Content getResult() {
            return result;
        }

        public void setResult(Content result) {
            this.result = result;
        }

    }

    public static class Content implements IProguardKeeper {

        List<Product> list;

        public List<Product> getList() {
            return list;
        }

        public void setList(List<Product> list) {
            this.list = list;
        }
    }

    public static class Product implements ItemPlaceHolder, IProguardKeeper {

        /**
         * Every field except joinStore is package-private, so code in this package can bypass the
         * accessors.
         */
        String skuCategoryId;
        long shareEndTime;
        int skuCooperatorId;
        String skuId;
        String skuTitle;
        String spuId;
        int areaPmPrice8000;
        String skuBrandId;
        String skuPicCdnUrl;
        /**
         * skuReferPrice is a boxed Integer and may be null, while areaPmPrice8000 is a primitive
         * that defaults to 0; check for null before doing arithmetic on the reference price.
         */
        Integer skuReferPrice;
        /**
         * Defaults to 0 when never set, which can't be told apart from a stock of 0 that was set.
         */
        int areaStoreStock8000;
        String shareRatio;
        long shareStartTime;

        /**
         * Null unless set, so check it before reading promotion fields.
         */
        Promotion promotion;
        /**
         * 是否加入收藏
         */
        private boolean joinStore = true;

        public String getSkuTitle() {
            return skuTitle;
        }

        public void setSkuTitle(String skuTitle) {
            this.skuTitle = skuTitle;
        }

        /**
         * shareRatio is kept as text, not a number, so any parsing is left to callers.
         */
        public String getShareRatio() {
            return shareRatio;
        }

        public void setShareRatio(String shareRatio) {
            this.shareRatio = shareRatio;
        }

        public String getSkuBrandId() {
            return skuBrandId;
        }

        public void setSkuBrandId(String skuBrandId) {
            this.skuBrandId = skuBrandId;
        }

        public String getSkuPicCdnUrl() {
            return skuPicCdnUrl;
        }

        public void setSkuPicCdnUrl(String skuPicCdnUrl) {
            this.skuPicCdnUrl = skuPicCdnUrl;
        }

        public int getAreaPmPrice8000() {
            return areaPmPrice8000;
        }

        public void setAreaPmPrice8000(int areaPmPrice8000) {
            this.areaPmPrice8000 = areaPmPrice8000;
        }

        public long getShareEndTime() {
            return shareEndTime;
        }

        public void setShareEndTime(long shareEndTime) {
            this.shareEndTime = shareEndTime;
        }

        public long getShareStartTime() {
            return shareStartTime;
        }

        public void setShareStartTime(long shareStartTime) {
            this.shareStartTime = shareStartTime;
        }

        public String getSkuCategoryId() {
            return skuCategoryId;
        }

        public void setSkuCategoryId(String skuCategoryId) {
            this.skuCategoryId = skuCategoryId;
        }

        public int getAreaStoreStock8000() {
            return areaStoreStock8000;
        }

        public void setAreaStoreStock8000(int areaStoreStock8000) {
            this.areaStoreStock8000 = areaStoreStock8000;
        }

        public int getSkuCooperatorId() {
            return skuCooperatorId;
        }

        public void setSkuCooperatorId(int skuCooperatorId) {
            this.skuCooperatorId = skuCooperatorId;
        }

        public String getSpuId() {
            return spuId;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        public Integer getSkuReferPrice() {
            return skuReferPrice;
        }

        public void setSkuReferPrice(Integer skuReferPrice) {
            this.skuReferPrice = skuReferPrice;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public Promotion getPromotion() {
            return promotion;
        }

        public void setPromotion(Promotion promotion) {
            this.promotion = promotion;
        }

        /**
         * Returns true unless set to false, because the field starts at true, unlike
         * SkuJoin.joinStore, which starts at false.
         */
        public boolean isJoinStore() {
            return joinStore;
        }

        public void setJoinStore(boolean joinStore) {
            this.joinStore = joinStore;
        }

        /**
         * Every Product reports the same order value, 701, whatever its fields hold.
         */
        @Override
        public int getOrder() {
            return 701;
        }

    }


    public static class Promotion implements IProguardKeeper {

        /**
         * All fields are package-private; pmFlag defaults to false and pmprice to 0, so a
         * promotion price that was never set reads as 0.
         */
        long curTime;
        long prePriceStartTime;
        String prePriceName;
        String prePriceTheme;
        int preMultiPrice;
        boolean pmFlag;
        int pmprice;

        public int getPreMultiPrice() {
            return preMultiPrice;
        }

        public void setPreMultiPrice(int preMultiPrice) {
            this.preMultiPrice = preMultiPrice;
        }

        public long getCurTime() {
            return curTime;
        }

        public void setCurTime(long curTime) {
            this.curTime = curTime;
        }

        public int getPmprice() {
            return pmprice;
        }

        public void setPmprice(int pmprice) {
            this.pmprice = pmprice;
        }

        public String getPrePriceName() {
            return prePriceName;
        }

        public void setPrePriceName(String prePriceName) {
            this.prePriceName = prePriceName;
        }

        public String getPrePriceTheme() {
            return prePriceTheme;
        }

        public void setPrePriceTheme(String prePriceTheme) {
            this.prePriceTheme = prePriceTheme;
        }

        public long getPrePriceStartTime() {
            return prePriceStartTime;
        }

        public void setPrePriceStartTime(long prePriceStartTime) {
            this.prePriceStartTime = prePriceStartTime;
        }

        public boolean isPmFlag() {
            return pmFlag;
        }

        public void setPmFlag(boolean pmFlag) {
            this.pmFlag = pmFlag;
        }
    }

}
