/*
 * Carries share display options between components through a Bundle. toBundle writes each field
 * under a fixed string key, and parseBundle reads the same keys back into a new instance. Both
 * methods must use the same keys with the same types, because a key that is written but not read
 * is dropped, and a key read with another type gives the default value. Most keys match the field
 * names, but the school category and score use "category" and "score".
 */
package com.quarinex.kwmoduleshare.model;

import android.os.Bundle;

import com.quarinex.component.router.BundleConvertible;

public class ShareParams implements BundleConvertible {

    private boolean isMusic;
    private boolean isSchool;
    private String schoolCategory;
    private float schoolScore;
    private String style;
    private String qrImgUrl;
    private String price;
    private String originPrice;
    private String shareType;

    private String ruleType;
    private int activityNum;
    private boolean isScenic;

    private String qrTitle;

    @Override
    public Object fromBundle(Bundle bundle) {
        return parseBundle(bundle);
    }

    public ShareParams parseBundle(Bundle bundle) {
        ShareParams params = new ShareParams();
        // A key missing from the bundle gives the Bundle default: null for strings, false for
        // booleans, 0 for the int and 0f for the float. A null bundle throws NullPointerException
        // here.
        params.setPrice(bundle.getString("price"));
        params.setOriginPrice(bundle.getString("originPrice"));
        params.setMusic(bundle.getBoolean("isMusic"));
        params.setStyle(bundle.getString("style"));
        params.setQrImgUrl(bundle.getString("qrImgUrl"));

        params.setSchool(bundle.getBoolean("isSchool"));
        // These reads use the keys "category" and "score", not the field names, and must stay in
        // step with the keys toBundle writes.
        params.setSchoolCategory(bundle.getString("category"));
        params.setSchoolScore(bundle.getFloat("score"));

        params.setRuleType(bundle.getString("ruleType"));
        params.setActivityNum(bundle.getInt("activityNum"));
        params.setShareType(bundle.getString("shareType"));
        params.setScenic(bundle.getBoolean("isScenic"));

        params.setQrTitle(bundle.getString("qrTitle"));

        return params;
    }

    public String getQrTitle() {
        return qrTitle;
    }

    public void setQrTitle(String qrTitle) {
        this.qrTitle = qrTitle;
    }

    public boolean isScenic() {
        return isScenic;
    }

    public void setScenic(boolean scenic) {
        isScenic = scenic;
    }

    public boolean isSchool() {
        return isSchool;
    }

    public void setSchool(boolean school) {
        isSchool = school;
    }

    public String getSchoolCategory() {
        return schoolCategory;
    }

    public void setSchoolCategory(String schoolCategory) {
        this.schoolCategory = schoolCategory;
    }

    public float getSchoolScore() {
        return schoolScore;
    }

    public void setSchoolScore(float schoolScore) {
        this.schoolScore = schoolScore;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getQrImgUrl() {
        return qrImgUrl;
    }

    public void setQrImgUrl(String qrImgUrl) {
        this.qrImgUrl = qrImgUrl;
    }

    public boolean isMusic() {
        return isMusic;
    }

    public void setMusic(boolean music) {
        isMusic = music;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public int getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    @Override
    public Bundle toBundle() {
        // Every field is written, nulls included. For example, price "9.90" and activityNum 3 go
        // in as "price" → "9.90" and "activityNum" → 3, and parseBundle on this bundle returns an
        // object with the same values.
        Bundle bundle = new Bundle();
        bundle.putString("price", getPrice());
        bundle.putString("originPrice", getOriginPrice());
        bundle.putBoolean("isMusic", isMusic());
        bundle.putString("style", getStyle());
        bundle.putString("qrImgUrl", getQrImgUrl());

        bundle.putBoolean("isSchool", isSchool());
        bundle.putString("category", getSchoolCategory());
        bundle.putFloat("score", getSchoolScore());

        bundle.putString("ruleType", getRuleType());
        bundle.putInt("activityNum", getActivityNum());
        bundle.putString("shareType", getShareType());
        bundle.putBoolean("isScenic", isScenic());

        // A new field needs a put here and a matching read in parseBundle, or it is dropped in
        // transit.
        bundle.putString("qrTitle", getQrTitle());

        return bundle;
    }
}
