package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * The answer to taking a brand scene's reward: the coupon's text for the coupon dialog, its brand and
 * store, and whether the user was signed in (the pop-up closes then).
 */
public class SearchBrandSceneCouponModel implements IProguardKeeper {
    private String text;
    private String brandCode;
    private String storeCode;
    private boolean login;

    public String getText() {
        return text;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public boolean isLogin() {
        return login;
    }
}
