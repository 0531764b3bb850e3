package com.quarinex.ss.bean;

/** A district of the address picker: its name and area code. */
public class DistrictModel {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
