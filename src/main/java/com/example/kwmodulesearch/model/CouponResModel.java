package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * The coupon offered for the searched keyword: its card (cover, title with the $keyword$ placeholder,
 * value, limit, dates) and how it is taken (issueType 1: already held, 2: to receive; pageUrl opens
 * instead when set; hasSku 1: the list can be filtered by it).
 */
public class CouponResModel implements IProguardKeeper {
    private String coverImg;
    private String touchMsg;
    private String searchWord;
    private String couponTitle;
    private String couponType;
    private int couponValue;
    private String couponPromotionDesc;
    private String couponUseLimit;
    private String userTime;
    private String issueType;
    private String couponChannel;
    private String batchId;
    private String _cntvalue;
    private String pageUrl;
    private int hasSku;
    private String componentId;

    public String getCoverImg() {
        return coverImg;
    }

    public String getTouchMsg() {
        return touchMsg;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public String getCouponType() {
        return couponType;
    }

    public int getCouponValue() {
        return couponValue;
    }

    public String getCouponPromotionDesc() {
        return couponPromotionDesc;
    }

    public String getCouponUseLimit() {
        return couponUseLimit;
    }

    public String getUserTime() {
        return userTime;
    }

    public String getIssueType() {
        return issueType;
    }

    public String getCouponChannel() {
        return couponChannel;
    }

    public String getBatchId() {
        return batchId;
    }

    public String get_cntvalue() {
        return _cntvalue;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public int getHasSku() {
        return hasSku;
    }

    public String getComponentId() {
        return componentId;
    }
}
