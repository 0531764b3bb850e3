/*
 * Read-only product from the content pool, with a nested Promotion list; every field is returned
 * as received and nothing is computed here.
 */
package com.quarinex.kwmoduleopenness.model;

import java.util.List;
import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 内容商品池（分享用）的商品：名称、图片、价格与佣金（分）、包税标签与其标语、促销
 */
public class OpenProductForShareModel implements IProguardKeeper {
    private String skuid;
    private String name;
    private String picurl;
    private String is_global;
    /**
     * Boxed Integers in hundredths, e.g. 1990 means 19.90; null when absent, which differs from 0.
     */
    private Integer multiprice;
    private Integer commission;
    /**
     * Label and slogan are separate strings; either can be null on its own.
     */
    private String gb_label;
    private String gb_slogan;
    /**
     * May be null; each entry is a Promotion.
     */
    private List<Promotion> pm_list;

    public String getSkuid() {
        return skuid;
    }

    public String getName() {
        return name;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getIs_global() {
        return is_global;
    }

    public Integer getMultiprice() {
        return multiprice;
    }

    public Integer getCommission() {
        return commission;
    }

    public String getGb_label() {
        return gb_label;
    }

    public String getGb_slogan() {
        return gb_slogan;
    }

    public List<Promotion> getPm_list() {
        return pm_list;
    }

    /** 促销：短标语（没有时用标签）与完整标语 */
    public static class Promotion implements IProguardKeeper {
        /**
         * The fallback to the label is not applied here; getPm_minislogan returns null as is.
         */
        private String pm_minislogan;
        private String pm_label;
        private String pm_slogan;

        public String getPm_minislogan() {
            return pm_minislogan;
        }

        public String getPm_label() {
            return pm_label;
        }

        public String getPm_slogan() {
            return pm_slogan;
        }
    }
}
