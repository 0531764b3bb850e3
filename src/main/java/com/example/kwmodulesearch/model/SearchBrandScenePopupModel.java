/*
 * Carries the content of a brand-scene popup for search: title, picture URL, button text and the
 * reward code and type have getters only, so whatever builds the object must fill them without
 * setters, while the brand and store codes also have setters so a caller can attach them after
 * construction.
 */
package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

public final class SearchBrandScenePopupModel implements IProguardKeeper {
    private String brandCode;
    private String storeCode;
    private String title;
    private String picUrl;
    private String buttonText;
    private String rewardCode;
    private String rewardType;

    public final String getTitle() {
        return this.title;
    }

    public final String getPicUrl() {
        return this.picUrl;
    }

    public final String getButtonText() {
        return this.buttonText;
    }

    public final String getRewardCode() {
        return this.rewardCode;
    }

    public final String getRewardType() {
        return this.rewardType;
    }

    public final String getStoreCode() {
        return this.storeCode;
    }

    public final void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public final String getBrandCode() {
        return this.brandCode;
    }

    public final void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }
}
