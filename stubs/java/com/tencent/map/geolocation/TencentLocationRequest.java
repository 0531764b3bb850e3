package com.tencent.map.geolocation;

/** Stand-in for the location SDK's request (com.tencent.map.geolocation; see TencentLocationManager). */
public class TencentLocationRequest {
    private int requestLevel;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }
}
