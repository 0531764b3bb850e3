package com.quarinex.applogin.model;

/**
 * One entry of the recommended-staff list.
 */
public class RmdStaffWrapModel {
    private RmdStaffModel data;


    public RmdStaffModel getData() {
        return data;
    }
}
