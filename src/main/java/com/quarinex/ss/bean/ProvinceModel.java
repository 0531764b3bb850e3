package com.quarinex.ss.bean;

import java.util.List;

/** A province of the address picker: its name, code and cities. */
public class ProvinceModel {
    private String name;
    private String code;
    private List<CityModel> cityList;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }
}
