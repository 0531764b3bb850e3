/*
 * Response of the long-text request: a list of products, each with its title, recommendation,
 * price and purchase link as strings. KwShareLongTextFragment passes this list to ShareUtils2 to
 * build the share text.
 */
package com.quarinex.kwmoduleshare.model;

import com.quarinex.component.base.RespModel;

import java.util.List;

/**
 * The long-text share's products.
 */
public class KwLongTextRespModel extends RespModel {
    /**
     * One Info entry per product.
     */
    private List<Info> data;

    public List<Info> getData() {
        return data;
    }

    public void setData(List<Info> data) {
        this.data = data;
    }

    /**
     * All four values stay strings as received, so the price is neither parsed nor formatted here.
     */
    public static class Info {
        private String skuTitle;
        private String recommend;
        private String pmprice;
        private String purchaseLink;

        public String getSkuTitle() {
            return skuTitle;
        }

        public void setSkuTitle(String skuTitle) {
            this.skuTitle = skuTitle;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getPmprice() {
            return pmprice;
        }

        public void setPmprice(String pmprice) {
            this.pmprice = pmprice;
        }

        public String getPurchaseLink() {
            return purchaseLink;
        }

        public void setPurchaseLink(String purchaseLink) {
            this.purchaseLink = purchaseLink;
        }
    }
}
