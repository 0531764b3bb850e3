package com.quarinex.ss.bean;

import java.util.List;

/** A city of the address picker: its name, code and districts. */
public class CityModel {
    private String name;
    private String code;
    private List<DistrictModel> districtList;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }
}
