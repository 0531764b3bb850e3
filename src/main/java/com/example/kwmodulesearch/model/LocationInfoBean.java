/*
 * Carries a position as longitude and latitude strings, plus a user id, a city code and a version
 * string. It is Serializable, every field except version starts null, and the setters store values
 * unchecked.
 */
package com.example.kwmodulesearch.model;

import java.io.Serializable;

public class LocationInfoBean implements Serializable {
    //定位经度
    private String lon;
    //定位纬度
    private String lat;

    /**
     * Same default string as the other request beans here; each class keeps its own copy, so
     * changing one does not change the others.
     */
    private String version = "v20250930";

    private String userId;

    private String cityCode;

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
}
