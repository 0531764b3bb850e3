/*
 * Plain mutable holder for a city's name and code; both start null, and nothing ties the two
 * together.
 */
package com.quarinex.component.eventbus;

public class CityInfo {

    private String cityName;
    private String cityCode;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityCode() {
        return cityCode;
    }
}
