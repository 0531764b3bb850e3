/*
 * Nests ranked products as rmdlist, where each module holds a data list of RankModel items; unlike
 * the category models, a module here has no module id. Each RankModel is also an ItemPlaceHolder
 * with a fixed order, so ranked products can sit among other ordered items.
 */
package com.example.kwmodulesearch.model;

import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/** The store hot list (recommendation scene RMD_STORE_RANKSP): modules of ranked products. */
public class SearchStoreHotRankModel implements IProguardKeeper {
    private List<RmdModel> rmdlist;

    public List<RmdModel> getRmdlist() {
        return rmdlist;
    }

    public static class RmdModel implements IProguardKeeper {
        private List<RankModel> data;

        public List<RankModel> getData() {
            return data;
        }
    }

    /** A ranked product: sku, name, picture, price (yuan), sales this month and its promotion marks. */
    public static class RankModel implements IProguardKeeper, ItemPlaceHolder {
        private String skuId;
        private String skuName;
        private String skuPicUrl;
        /**
         * Yuan as a float, for example 29.9, unlike the outlet goods' int fen.
         */
        private float sellprice;
        private int monthSales;
        /**
         * Promotion mark texts, one string each; null when absent.
         */
        private List<String> ruleTypeDesc;

        public String getSkuId() {
            return skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getSkuPicUrl() {
            return skuPicUrl;
        }

        public float getSellprice() {
            return sellprice;
        }

        public int getMonthSales() {
            return monthSales;
        }

        public List<String> getRuleTypeDesc() {
            return ruleTypeDesc;
        }

        /**
         * Returns 1 for every ranked product.
         */
        @Override
        public int getOrder() {
            return 1;
        }
    }
}
