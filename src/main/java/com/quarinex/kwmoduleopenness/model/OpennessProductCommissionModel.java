/*
 * Holds one price-and-commission pair plus a plan end time and a collect count, all as strings and
 * exposed only through getters. OpennessProductDetailModel keeps one instance for sharing and one
 * for self-buy.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 分享价或自买价与其单件佣金（分）
 */
public class OpennessProductCommissionModel implements IProguardKeeper {
    private String price;
    private String commission_amount;
    private String plan_end_time;
    private String pm_collect_num;

    public String getPrice() {
        return price;
    }

    public String getCommission_amount() {
        return commission_amount;
    }

    public String getPlan_end_time() {
        return plan_end_time;
    }

    public String getPm_collect_num() {
        return pm_collect_num;
    }
}
