/*
 * Carries order route parameters through an Android Bundle. Chained setters fill price, code,
 * time, payment and discount, and toBundle stores each one under an OrderBundleKeys entry.
 * parseBundle reads the same keys into a new instance. fromBundle forwards to parseBundle to
 * satisfy the raw BundleConvertible contract, which is why it returns Object.
 */
package com.quarinex.component.router;

import android.os.Bundle;

public class OrderRouteParams implements BundleConvertible {
    //订单价格
    private int orderPrice;
    //订单编号
    private String orderCode;
    //开单时间戳
    private long orderTime;
    //实付款
    private int payment;
    //订单优惠
    private int discount;

    public int getOrderprice() {
        return orderPrice;
    }

    public OrderRouteParams setOrderPrice(int orderPrice) {
        this.orderPrice = orderPrice;
        return this;
    }

    public String getOrdercode() {
        return orderCode;
    }

    public OrderRouteParams setOrderCode(String orderCode) {
        this.orderCode = orderCode;
        return this;
    }

    public long getOrdertime() {
        return orderTime;
    }

    public OrderRouteParams setOrderTime(long orderTime) {
        this.orderTime = orderTime;
        return this;
    }

    public int getPayment() {
        return payment;
    }

    public OrderRouteParams setPayment(int payment) {
        this.payment = payment;
        return this;
    }

    public int getDiscount() {
        return discount;
    }

    public OrderRouteParams setDiscount(int discount) {
        this.discount = discount;
        return this;
    }

    @Override
    public Bundle toBundle() {
        // Writes all five fields; a null orderCode is stored as a null string rather than skipped.
        Bundle bundle = new Bundle();
        bundle.putString(OrderBundleKeys.ORDER_CODE, orderCode);
        bundle.putInt(OrderBundleKeys.ORDER_PRICE, orderPrice);
        bundle.putInt(OrderBundleKeys.PAYMENT, payment);
        bundle.putInt(OrderBundleKeys.DISCOUNT, discount);
        bundle.putLong(OrderBundleKeys.ORDER_TIME, orderTime);
        return bundle;
    }

    @Override
    public Object fromBundle(Bundle bundle) {
        return parseBundle(bundle);
    }

    /**
     * Returns a fresh instance. A missing key leaves the ints at 0, orderTime at 0L and orderCode
     * null, and a null bundle throws.
     */
    public OrderRouteParams parseBundle(Bundle bundle) {
        OrderRouteParams params = new OrderRouteParams();
        params.setOrderCode(bundle.getString(OrderBundleKeys.ORDER_CODE));
        // orderTime is written with putLong, so reading it with getInt would yield the default 0
        // instead of the stored timestamp.
        params.setOrderTime(bundle.getLong(OrderBundleKeys.ORDER_TIME));
        params.setOrderPrice(bundle.getInt(OrderBundleKeys.ORDER_PRICE));
        params.setDiscount(bundle.getInt(OrderBundleKeys.DISCOUNT));
        params.setPayment(bundle.getInt(OrderBundleKeys.PAYMENT));
        return params;
    }

    /**
     * The strings, not the constant names, are what land in the Bundle; for example, PAYMENT is
     * stored as "orderpayment".
     */
    public interface OrderBundleKeys {
        String ORDER_PRICE = "orderprice";
        String ORDER_CODE = "ordercode";
        String ORDER_TIME = "ordertime";
        String PAYMENT = "orderpayment";
        String DISCOUNT = "orderdiscount";
    }
}
