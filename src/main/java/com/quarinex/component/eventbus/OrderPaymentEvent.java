/*
 * Event bundling an order's payment details: order code, partner id, SKU name, jump link, paid
 * total, payment, discount and order time. One constructor sets all of them, and each also has a
 * setter.
 */
package com.quarinex.component.eventbus;

public class OrderPaymentEvent extends KidEvent {

    private String orderCode;
    private String partnerId;
    private String skuName;
    private String jumpLink;
    private int totalPaid;
    private long orderTime;
    private int payment;
    private int discount;

    /**
     * Argument order differs from field order: totalPaid and orderTime come right after orderCode,
     * and payment and discount come last, so positional calls must follow this signature.
     */
    public OrderPaymentEvent(int eventid, String orderCode, int totalPaid, long orderTime, String partnerId, String skuName, String jumpLink, int payment, int discount) {
        super(eventid);
        this.orderCode = orderCode;
        this.totalPaid = totalPaid;
        this.orderTime = orderTime;
        this.partnerId = partnerId;
        this.skuName = skuName;
        this.jumpLink = jumpLink;
        this.payment = payment;
        this.discount = discount;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getTotalPaid() {
        return totalPaid;
    }

    public void setTotalPaid(int totalPaid) {
        this.totalPaid = totalPaid;
    }

    /**
     * The accessors use lowercase partnerid while the field is partnerId, so bean-style mapping by
     * getter name sees the property as partnerid.
     */
    public String getPartnerid() {
        return partnerId;
    }

    public void setPartnerid(String partnerid) {
        this.partnerId = partnerid;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }
}
