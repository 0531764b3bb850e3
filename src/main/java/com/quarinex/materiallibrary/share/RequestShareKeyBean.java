/*
 * Holds the fields of a share-key request. ShareKeyGenerator fills uid, link type, content id,
 * second type and title, then serializes the bean with Gson. Gson reads the fields directly, so
 * each field name becomes a JSON key exactly as written. Fields with an initial value appear in
 * the JSON even when never set. Fields left null, such as remark, upperkey or activityNo, are
 * dropped, because the Gson builder used does not turn on null serialization.
 */
package com.quarinex.materiallibrary.share;

import com.quarinex.component.proguard.IProguardKeeper;

public class RequestShareKeyBean implements IProguardKeeper {

    /**
     * commercialname : 1
     * ip : 1.1.1.1
     * accessterminal : 1
     */
    private String commercialname = "1";
    private String remark;
    private String ip                   = "1.1.1.1";
    private String accessterminal       = "1";
    /**
     * ShareKeyGenerator never calls setToken, so the JSON carries this initial value unless
     * another caller sets it.
     */
    private String token                = "YOUR_TOKEN_HERE";

    private String uid;
    private String utype                = "1";
    /**
     * In generated requests this always ends up a numeric string, because ShareKeyGenerator
     * replaces any value that Integer.valueOf rejects with 24.
     */
    private String linktype;
    private String linkcontentid;
    /**
     * Not set by ShareKeyGenerator, so it stays null there and is left out of the JSON.
     */
    private String upperkey;
    private String secondtype;
    private String linkcontenttitle;
    /** The share-plus plan a share-to-earn activity's key is made for. */
    private String activityNo;

    /**
     * Gson writes this under the key isShort, taken from the field name; it does not use the
     * isShort() and setShort() accessors.
     */
    private boolean isShort = true;

    /**
     * There is no matching getter, but Gson still serializes activityNo from the field whenever it
     * is non-null.
     */
    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }

    public String getLinkcontenttitle() {
        return linkcontenttitle;
    }

    public void setLinkcontenttitle(String linkcontenttitle) {
        this.linkcontenttitle = linkcontenttitle;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCommercialname() {
        return commercialname;
    }

    public void setCommercialname(String commercialname) {
        this.commercialname = commercialname;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getAccessterminal() {
        return accessterminal;
    }

    public void setAccessterminal(String accessterminal) {
        this.accessterminal = accessterminal;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUtype() {
        return utype;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public String getLinktype() {
        return linktype;
    }

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }

    public String getLinkcontentid() {
        return linkcontentid;
    }

    public void setLinkcontentid(String linkcontentid) {
        this.linkcontentid = linkcontentid;
    }

    public String getUpperkey() {
        return upperkey;
    }

    public void setUpperkey(String upperkey) {
        this.upperkey = upperkey;
    }

    public String getSecondtype() {
        return secondtype;
    }

    public void setSecondtype(String secondtype) {
        this.secondtype = secondtype;
    }

    public boolean isShort() {
        return isShort;
    }

    public void setShort(boolean aShort) {
        isShort = aShort;
    }
}
