package com.quarinex.ss.bean;

/** A province of the address picker, by name. */
public class ProvinceModel {
    private String name;

    public String getName() {
        return name;
    }
}
