/*
 * Holds one mutable bid string, null until setBid is called.
 */
package com.quarinex.component.eventbus;

public class BidInfo {
    private String bid;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }
}
