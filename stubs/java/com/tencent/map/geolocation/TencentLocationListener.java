package com.tencent.map.geolocation;

/** Stand-in for the location SDK's listener (com.tencent.map.geolocation; see TencentLocationManager). */
public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int code, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
