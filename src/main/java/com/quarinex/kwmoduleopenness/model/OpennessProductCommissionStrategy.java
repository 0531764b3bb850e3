/*
 * Carries one commission plan as a bean with a getter and setter per field and no validation or
 * derived values. Unlike the promotion and stock models, it does not implement Serializable. Rates
 * and prices are kept as strings, so any numeric parsing falls to callers.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

public class OpennessProductCommissionStrategy implements IProguardKeeper {
    private String planId;
    private int strategyType;
    private String planName;
    /**
     * Start and end are longs and are not checked against each other, so an end before the start
     * is stored as given.
     */
    private long planStartTime;
    private long planEndTime;
    /**
     * Only this amount is numeric; both rate fields and all three prices are strings that read
     * null until set.
     */
    private int commissionAmount;
    private String totalCommissionRate;
    private String groupBuyPrice;
    private String sharePrice;
    private String preprice;

    /**
     * Reads the commissionRate field declared further down; Java lets a method use a field
     * declared later in the class.
     */
    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    private String commissionRate;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public int getStrategyType() {
        return strategyType;
    }

    public void setStrategyType(int strategyType) {
        this.strategyType = strategyType;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public long getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(long planStartTime) {
        this.planStartTime = planStartTime;
    }

    public long getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(long planEndTime) {
        this.planEndTime = planEndTime;
    }

    public int getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(int commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public String getTotalCommissionRate() {
        return totalCommissionRate;
    }

    public void setTotalCommissionRate(String totalCommissionRate) {
        this.totalCommissionRate = totalCommissionRate;
    }

    public String getGroupBuyPrice() {
        return groupBuyPrice;
    }

    public void setGroupBuyPrice(String groupBuyPrice) {
        this.groupBuyPrice = groupBuyPrice;
    }

    public String getSharePrice() {
        return sharePrice;
    }

    public void setSharePrice(String sharePrice) {
        this.sharePrice = sharePrice;
    }

    public String getPreprice() {
        return preprice;
    }

    public void setPreprice(String preprice) {
        this.preprice = preprice;
    }
}
