/*
 * Carries an error code and message together with a CartDetail payload, whose PmTimes count and
 * Desc text come straight from the response with no checks.
 */
package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 购物车促销提示响应
 */
public class CartStorePromotionData implements IProguardKeeper {

    private int errno;

    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    private CartDetail data;

    public CartDetail getData() {
        return data;
    }

    public void setData(CartDetail data) {
        this.data = data;
    }

    /**
     * 购物车促销详情
     */
    public static class CartDetail implements IProguardKeeper {
        /**
         * A plain int with no helper here, unlike CartBlockBaseInfo, whose isSatisfyPromotion
         * applies the positive-means-satisfied rule to its own field.
         */
        private int PmTimes;
        private String Desc;

        public int getPmTimes() {
            return PmTimes;
        }

        public void setPmTimes(int pmTimes) {
            PmTimes = pmTimes;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String desc) {
            Desc = desc;
        }
    }
}
