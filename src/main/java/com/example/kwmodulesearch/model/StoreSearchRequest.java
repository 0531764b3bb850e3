/*
 * Holds a keyword search request scoped by a list of store codes. It also carries a position (lon,
 * lat, cityCode), a user id, a page source, and paging defaults of start 0 and rows "10". The
 * keyword comes from one constructor or setKeyStr, while the no-arg constructor leaves it null. No
 * method reads across fields, so each getter returns exactly what its setter stored.
 */
package com.example.kwmodulesearch.model;

import java.io.Serializable;
import java.util.List;

/**
 * 门店搜索实体类
 */
public class StoreSearchRequest implements Serializable {
    //门店编码
    private List<String> storeCodes;
    //定位经度
    private String lon;
    //定位纬度
    private String lat;

    private String pagesource;
    private String userId;
    private String keyStr;

    private int start = 0;

    /**
     * Text rather than a number; setRows accepts any string without parsing it.
     */
    private String rows = "10";
    private String version = "v20250930";
    private String cityCode;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPagesource() {
        return pagesource;
    }

    public void setPagesource(String pagesource) {
        this.pagesource = pagesource;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * storeCodes starts null, so this returns null until setStoreCodes runs; the list is kept by
     * reference, not copied.
     */
    public List<String> getStoreCodes() {
        return storeCodes;
    }

    public void setStoreCodes(List<String> storeCodes) {
        this.storeCodes = storeCodes;
    }

    public StoreSearchRequest(String keyStr) {
        this.keyStr = keyStr;
    }
    /**
     * Written out because declaring the keyword constructor removes the implicit no-arg one.
     */
    public StoreSearchRequest(){}

    public String getKeyStr() {
        return keyStr;
    }

    public void setKeyStr(String keyStr) {
        this.keyStr = keyStr;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

}
