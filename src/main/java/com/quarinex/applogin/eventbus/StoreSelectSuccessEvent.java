/*
 * Carries a store list, held as a single string, and a city name. Unlike the other data-carrying
 * event types here, both fields can be replaced through setters after construction.
 */
package com.quarinex.applogin.eventbus;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 门店选择成功事件
 */
public class StoreSelectSuccessEvent implements IProguardKeeper {
    private String storeList;
    private String cityName;

    public StoreSelectSuccessEvent(String storeList, String cityName) {
        this.storeList = storeList;
        this.cityName = cityName;
    }

    public String getStoreList() {
        return storeList;
    }

    public void setStoreList(String storeList) {
        this.storeList = storeList;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
