/*
 * Holds the four string values of an auto-join request behind plain getters and setters. The
 * coordinates are kept as strings, so no number parsing or range check happens here.
 */
package com.quarinex.applogin.model;

/**
 * The parameters of the automatic group-chat join, sent as one JSON string.
 */
public class AutoJoinGroupRequest {
    private String uid;
    private String lng;
    private String lat;
    /**
     * Stored as given; this class checks no set of allowed values.
     */
    private String autoJoinWay;


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getAutoJoinWay() {
        return autoJoinWay;
    }

    public void setAutoJoinWay(String autoJoinWay) {
        this.autoJoinWay = autoJoinWay;
    }
}
