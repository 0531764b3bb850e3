/*
 * Holds a keyword search request with a location (lon, lat, cityCode), a user id, an entity id,
 * and paging of start 0 and rows "10". It also carries two list filters, sourceCode and starLevel.
 * One constructor sets the keyword; the no-arg one leaves it null. The class is Serializable and
 * has no logic beyond getters and setters.
 */
package com.example.kwmodulesearch.model;

import java.io.Serializable;
import java.util.List;

public class ShopSearchRequest implements Serializable {
    //定位经度
    private String lon;
    //定位纬度
    private String lat;

    private String version = "v20250930";

    private String userId;

    private String cityCode;

    private String keyStr;

    private int start = 0;

    /**
     * rows is a String while start is an int, as in SearchRequestBean and StoreSearchRequest.
     */
    private String rows = "10";

    /**
     * Both lists start null rather than empty, so a caller must supply a list before adding to it;
     * each setter stores the reference it is given.
     */
    private List<String> sourceCode;
    private List<Integer> starLevel;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    private String entityId;
    /**
     * Declaring the keyword constructor removes Java's implicit no-arg constructor, so this one is
     * written out to keep creation without arguments possible.
     */
    public ShopSearchRequest(){}

    public ShopSearchRequest(String keyStr) {
        this.keyStr = keyStr;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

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

    public List<String> getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(List<String> sourceCode) {
        this.sourceCode = sourceCode;
    }

    public List<Integer> getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(List<Integer> starLevel) {
        this.starLevel = starLevel;
    }
}
