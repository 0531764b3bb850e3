/*
 * Holds the shop search answer as nested beans: the envelope (errorCode, success) wraps a
 * ContentBean whose rows are shops, each RowsBean carries labels and a products list, each
 * ProductsBean a PromotionBean, and each promotion a pminfo list of PminfoBean marks. Beyond
 * getters and setters the only logic is isSelf, isGoodShop and the fixed getOrder. No reference
 * field has an initializer, so every list and nested object starts null and readers must check
 * before iterating.
 */
package com.example.kwmodulesearch.model;

import com.quarinex.component.base.ItemPlaceHolder;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

public class KwSearchStoreResponseModel implements IProguardKeeper {

    private String errorCode;
    private boolean success;
    private ContentBean content;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * The payload of the answer: a count and the list of shops.
     */
    public static class ContentBean implements IProguardKeeper {

        /**
         * Kept as given; nothing here ties it to the size of rows.
         */
        private int count;
        private List<RowsBean> rows;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }
    }

    /**
     * One shop in the search result. It implements ItemPlaceHolder with a fixed value, so all shop rows
     * share one order.
     */
    public static class RowsBean implements ItemPlaceHolder, IProguardKeeper {

        /**
         * All ids and names stay as text; only operation and goodShop are turned into flags below.
         */
        private String shopId;
        private String shopName;
        private String icon;
        /**
         * Raw flag read by isSelf; an unset field stays 0.
         */
        private int operation;
        private int businessType;
        private String businessId;
        private List<String> shopLabels;
        /**
         * Null when absent, empty when the shop has no products listed.
         */
        private List<ProductsBean> products;
        /**
         * 商家好不好 是否被评为优质商家
         */
        private int goodShop;

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        /**
         * 运营标识:1为自营
         */
        public boolean isSelf() {
            // Only the value 1 gives true; 0, the default, and any other number give false.
            return operation == 1;
        }


        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public int getOperation() {
            return operation;
        }

        public void setOperation(int operation) {
            this.operation = operation;
        }

        public String getShopName() {
            return shopName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public List<String> getShopLabels() {
            return shopLabels;
        }

        public void setShopLabels(List<String> shopLabels) {
            this.shopLabels = shopLabels;
        }

        /**
         * Raw value as parsed; isGoodShop turns it into a flag.
         */
        public int getGoodShop() {
            return goodShop;
        }

        public void setGoodShop(int goodShop) {
            this.goodShop = goodShop;
        }

        public boolean isGoodShop() {
            // True only for 1, so a shop without the field (0) counts as not good.
            return goodShop == 1;
        }

        @Override
        public int getOrder() {
            // A constant, so the order does not depend on any field of the shop; changing it moves
            // every shop row at once.
            return 12;
        }
    }

    /**
     * One product shown under a shop: its sku id, title, picture, area price and promotion.
     */
    public static class ProductsBean implements IProguardKeeper {

        private String skuId;
        private String skuTitle;
        /**
         * Kept as text, so any arithmetic on the price has to parse it first.
         */
        private String areaPrice;
        private PromotionBean promotion;
        private String skuPicCdnUrl;

        public String getSkuPicCdnUrl() {
            return skuPicCdnUrl;
        }

        public void setSkuPicCdnUrl(String skuPicCdnUrl) {
            this.skuPicCdnUrl = skuPicCdnUrl;
        }

        public String getAreaPrice() {
            return areaPrice;
        }

        public void setAreaPrice(String areaPrice) {
            this.areaPrice = areaPrice;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuTitle() {
            return skuTitle;
        }

        public void setSkuTitle(String skuTitle) {
            this.skuTitle = skuTitle;
        }

        public PromotionBean getPromotion() {
            return promotion;
        }

        public void setPromotion(PromotionBean promotion) {
            this.promotion = promotion;
        }
    }

    /**
     * The promotion of a product: plain prices as text, pre-price fields and a list of pminfo
     * marks.
     */
    public static class PromotionBean implements IProguardKeeper {
        private String pmprice;
        private String vipprice;

        public String getPmprice() {
            return pmprice;
        }

        public void setPmprice(String pmprice) {
            this.pmprice = pmprice;
        }

        public String getVipprice() {
            return vipprice;
        }

        public void setVipprice(String vipprice) {
            this.vipprice = vipprice;
        }

        /**
         * These fields are declared after the pmprice and vipprice accessors but belong to the
         * same bean and are filled the same way.
         */
        private String prePriceTheme;
        private String prePriceName;
        private String preMultiPrice;
        /**
         * Both times are stored as given longs; nothing here compares them or sets their unit, and
         * an unset field stays 0.
         */
        private long curTime;
        private long prePriceStartTime;
        /**
         * Null when the answer has no marks.
         */
        private List<PminfoBean> pminfo;

        public String getPrePriceTheme() {
            return prePriceTheme;
        }

        public void setPrePriceTheme(String prePriceTheme) {
            this.prePriceTheme = prePriceTheme;
        }

        public String getPrePriceName() {
            return prePriceName;
        }

        public void setPrePriceName(String prePriceName) {
            this.prePriceName = prePriceName;
        }

        public String getPreMultiPrice() {
            return preMultiPrice;
        }

        public void setPreMultiPrice(String preMultiPrice) {
            this.preMultiPrice = preMultiPrice;
        }


        public long getCurTime() {
            return curTime;
        }

        public void setCurTime(long curTime) {
            this.curTime = curTime;
        }

        public long getPrePriceStartTime() {
            return prePriceStartTime;
        }

        public void setPrePriceStartTime(long prePriceStartTime) {
            this.prePriceStartTime = prePriceStartTime;
        }

        public List<PminfoBean> getPminfo() {
            return pminfo;
        }

        public void setPminfo(List<PminfoBean> pminfo) {
            this.pminfo = pminfo;
        }

    }

    /**
     * One mark of a promotion: the text of p1, pmmark and pmdesc, all kept as strings.
     */
    public static class PminfoBean implements IProguardKeeper {
        /**
         * p1 : ￥9999.00
         * pmmark : 降价
         * pmdesc : 立减¥0.01
         */

        private String p1;
        private String pmmark;
        private String pmdesc;

        public String getPmmark() {
            return pmmark;
        }

        public void setPmmark(String pmmark) {
            this.pmmark = pmmark;
        }

        public String getPmdesc() {
            return pmdesc;
        }

        public void setPmdesc(String pmdesc) {
            this.pmdesc = pmdesc;
        }

        public String getP1() {
            return p1;
        }

        public void setP1(String p1) {
            this.p1 = p1;
        }
    }
}
