package com.tencent.map.geolocation;

/**
 * Stand-in for the location SDK's fix (com.tencent.map.geolocation; see TencentLocationManager): the position the
 * platform reports; the address parts come from the SDK maker's reverse geocoding, which isn't here, so they are empty.
 */
public class TencentLocation {
    private final double latitude;
    private final double longitude;

    TencentLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getAddress() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getStreet() {
        return "";
    }
}
