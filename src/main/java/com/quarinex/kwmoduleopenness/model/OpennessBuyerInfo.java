/*
 * Holds six String values, each with a getter and a setter and no other logic, so every field
 * stays null until its setter runs or a deserializer fills it in.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

public class OpennessBuyerInfo implements IProguardKeeper {

    /**
     * is_consultant is a String rather than a boolean, so any check on it compares text, and the
     * caller has to handle a null value.
     */
    private String is_consultant;
    private String buyer_photo;
    private String referrer;
    private String buyer_uid;
    private String areabuyer;
    private String expertRecommend;

    public String getAreabuyer() {
        return areabuyer;
    }

    public void setAreabuyer(String areabuyer) {
        this.areabuyer = areabuyer;
    }

    public String getBuyer_photo() {
        return buyer_photo;
    }

    public void setBuyer_photo(String buyer_photo) {
        this.buyer_photo = buyer_photo;
    }

    public String getBuyer_uid() {
        return buyer_uid;
    }

    public void setBuyer_uid(String buyer_uid) {
        this.buyer_uid = buyer_uid;
    }

    public String getExpertRecommend() {
        return expertRecommend;
    }

    public void setExpertRecommend(String expertRecommend) {
        this.expertRecommend = expertRecommend;
    }

    public String getIs_consultant() {
        return is_consultant;
    }

    public void setIs_consultant(String is_consultant) {
        this.is_consultant = is_consultant;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }
}
