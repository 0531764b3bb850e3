/*
 * Wraps a single SKU identifier string with a getter and setter.
 */
package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

public class ExposeModel implements IProguardKeeper {
    private String skuid;

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }
}
