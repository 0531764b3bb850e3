/*
 * Carries a chosen region as province, city, area and region id strings; the values are fixed by
 * the constructor and can only be read afterwards.
 */
package com.quarinex.applogin.eventbus;

import com.quarinex.component.proguard.IProguardKeeper;

public class CitySelectEvent implements IProguardKeeper {

    private String province;
    private String city;
    private String area;
    private String regionId;

    /**
     * The no-argument form leaves every field null.
     */
    public CitySelectEvent() {
    }

    public CitySelectEvent(String province, String city, String area, String regionId) {
        this.province = province;
        this.city = city;
        this.area = area;
        this.regionId = regionId;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getRegionId() {
        return regionId;
    }
}
