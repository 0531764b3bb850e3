/*
 * Serializable record of one store: distance, name, code, photo, street address, open, start and
 * end times, a new-store marker and two int flags. Values are only stored and returned, with no
 * parsing of the time strings and no checks on the ints, which read 0 when never set.
 */
package com.quarinex.applogin.model;

import java.io.Serializable;

public class StoreInfo implements Serializable {

    /**
     * Field names keep their underscores, so any mapper binding by field name expects keys spelled
     * the same way, and the getters keep that spelling too.
     */
    private int distance;
    private String open_time;
    private String store_name;
    private String store_code;
    /**
     * A String rather than a boolean, so callers compare its text themselves.
     */
    private String new_store;
    private String photo;
    private String start_time;
    private String end_time;
    private String address_street;
    /**
     * Plain int with no range check; 0 is also the unset value.
     */
    private int support_scan_code;
    private int entity;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_code() {
        return store_code;
    }

    public void setStore_code(String store_code) {
        this.store_code = store_code;
    }

    public String getNew_store() {
        return new_store;
    }

    public void setNew_store(String new_store) {
        this.new_store = new_store;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getAddress_street() {
        return address_street;
    }

    public void setAddress_street(String address_street) {
        this.address_street = address_street;
    }

    public int getSupport_scan_code() {
        return support_scan_code;
    }

    public void setSupport_scan_code(int support_scan_code) {
        this.support_scan_code = support_scan_code;
    }

    public int getEntity() {
        return entity;
    }

    public void setEntity(int entity) {
        this.entity = entity;
    }


}
