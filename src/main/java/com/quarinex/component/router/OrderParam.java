/*
 * Carries an order's code, partner, platform, time, event, SKU name and option through an Android
 * Bundle and back. toBundle writes each field under its constant from OrderKeys, and fromBundle
 * reads the same constants into a new instance, so a key changed in OrderKeys changes both sides
 * at once. The setters do no checking, so null strings go into the Bundle as they are.
 */
package com.quarinex.component.router;

import android.os.Bundle;

public class OrderParam implements BundleConvertible<OrderParam> {

    /**
     * Key names differ from some field names: orderCode is stored under "dealcode", genTime under
     * "ordertime" and option under "kwoption".
     */
    public interface OrderKeys {

        String dealCodeKey = "dealcode";
        String partnerIdKey = "partnerid";
        String platformIdKey = "platformid";
        String orderTimeKey = "ordertime";
        String eventIdKey = "eventid";
        String skuNameKey = "skuname";
        String optionKey = "kwoption";
    }

    private String orderCode;
    private String partnerId;
    private int platformId;
    private long genTime;
    private int eventId;
    private String skuName;
    private String option;

    public String getOrdercode() {
        return orderCode;
    }

    public void setOrdercode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPartnerid() {
        return partnerId;
    }

    public void setPartnerid(String partnerId) {
        this.partnerId = partnerId;
    }

    public int getPlatformid() {
        return platformId;
    }

    public void setPlatformid(int platformId) {
        this.platformId = platformId;
    }

    public long getGentime() {
        return genTime;
    }

    public void setGentime(long genTime) {
        this.genTime = genTime;
    }

    public int getEventid() {
        return eventId;
    }

    public void setEventid(int eventId) {
        this.eventId = eventId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    @Override
    public Bundle toBundle() {
        // A Bundle is keyed by name, so the order of these puts has no effect on what fromBundle
        // reads back.
        Bundle bundle = new Bundle();
        bundle.putString(OrderKeys.dealCodeKey, orderCode);
        bundle.putString(OrderKeys.partnerIdKey, partnerId);
        bundle.putInt(OrderKeys.eventIdKey, eventId);
        bundle.putInt(OrderKeys.platformIdKey, platformId);
        bundle.putLong(OrderKeys.orderTimeKey, genTime);
        bundle.putString(OrderKeys.skuNameKey, skuName);
        bundle.putString(OrderKeys.optionKey, option);
        return bundle;
    }

    @Override
    public OrderParam fromBundle(Bundle bundle) {
        // Builds a new OrderParam and leaves this one untouched, so it can be called on any
        // instance. A key missing from the bundle yields null for the strings and 0 for
        // platformId, eventId and genTime, which are Bundle's defaults.
        OrderParam orderParam = new OrderParam();
        orderParam.setOrdercode(bundle.getString(OrderKeys.dealCodeKey));
        orderParam.setPartnerid(bundle.getString(OrderKeys.partnerIdKey));
        orderParam.setPlatformid(bundle.getInt(OrderKeys.platformIdKey));
        orderParam.setEventid(bundle.getInt(OrderKeys.eventIdKey));
        orderParam.setGentime(bundle.getLong(OrderKeys.orderTimeKey));
        orderParam.setSkuName(bundle.getString(OrderKeys.skuNameKey));
        orderParam.setOption(bundle.getString(OrderKeys.optionKey));
        return orderParam;
    }
}
