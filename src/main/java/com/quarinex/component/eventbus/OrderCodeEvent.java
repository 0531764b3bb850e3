/*
 * Event carrying one order code, which can be changed after construction, next to the event id
 * given to KidEvent.
 */
package com.quarinex.component.eventbus;

public class OrderCodeEvent extends KidEvent {

    private String orderCode;

    public OrderCodeEvent(int eventid, String orderCode) {
        super(eventid);
        this.orderCode = orderCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
