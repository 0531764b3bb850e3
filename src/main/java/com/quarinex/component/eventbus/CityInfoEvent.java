/*
 * Event carrying a city name and a city code along with the event id it passes to KidEvent; both
 * start null and are filled in afterwards.
 */
package com.quarinex.component.eventbus;

public class CityInfoEvent extends KidEvent {
    public String cityName;
    private String cityCode;

    public CityInfoEvent(int eventid) {
        super(eventid);
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
