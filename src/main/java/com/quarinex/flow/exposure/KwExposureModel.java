/*
 * Holds one exposure record for Gson, with every field marked @Expose so a Gson built to honour
 * that annotation writes each of them. The block ids (biztype, pagelevelid, clickid, pvid) have
 * only getters and no setter or constructor, so only reflection such as Gson's can fill them. The
 * device, app, user and session fields have only setters, so the record is filled in before it is
 * written.
 */
package com.quarinex.flow.exposure;

import com.google.gson.annotations.Expose;

import java.util.Map;

/** One exposure as KwExposureWorker posts it to the track server: the block's ids and the track module's settings. */
public class KwExposureModel {
    @Expose private String biztype;
    @Expose private String pagelevelid;
    @Expose private String clickid;
    @Expose private String pvid;
    @Expose private String platformid;
    @Expose private String logtype;
    /**
     * A primitive long, so an unset fronttime is written as 0, while unset strings stay null and
     * Gson leaves them out unless it is told to serialize nulls.
     */
    @Expose private long fronttime;
    @Expose private String appid;
    @Expose private String guid;
    @Expose private String downchann;
    @Expose private String display;
    @Expose private String appversion;
    @Expose private String devicetype;
    @Expose private String hserecomkey;
    @Expose private String userid;
    @Expose private String nettype;
    @Expose private String sessionid;
    @Expose private String sourceid;
    /**
     * Written as a nested JSON object of string pairs, and the setter keeps the caller's map
     * itself, so later changes to that map show up in this record.
     */
    @Expose private Map<String, String> sourceparam;

    public String getBiztype() {
        return biztype;
    }

    public String getPagelevelid() {
        return pagelevelid;
    }

    public String getClickid() {
        return clickid;
    }

    public String getPvid() {
        return pvid;
    }

    public void setPlatformid(String platformid) {
        this.platformid = platformid;
    }

    public void setLogtype(String logtype) {
        this.logtype = logtype;
    }

    public void setFronttime(long fronttime) {
        this.fronttime = fronttime;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setDownchann(String downchann) {
        this.downchann = downchann;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public void setHserecomkey(String hserecomkey) {
        this.hserecomkey = hserecomkey;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setNettype(String nettype) {
        this.nettype = nettype;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }

    public void setSourceparam(Map<String, String> sourceparam) {
        this.sourceparam = sourceparam;
    }
}
