package com.quarinex.component.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.io.Serializable;

/**
 * One price of a product's aggregated price labels: its label (tag id, customer tag id, name) and
 * the price in fen.
 */
public class AggPriceModel implements IProguardKeeper, Serializable {

    private String tagId;
    private String customerTagId;
    private String tagName;
    private float price;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getCustomerTagId() {
        return customerTagId;
    }

    public void setCustomerTagId(String customerTagId) {
        this.customerTagId = customerTagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
