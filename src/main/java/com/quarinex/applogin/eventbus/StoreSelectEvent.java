/*
 * Carries a chosen store's name and code, set once in the constructor; the no-argument form leaves
 * both null.
 */
package com.quarinex.applogin.eventbus;

import com.quarinex.component.proguard.IProguardKeeper;

public class StoreSelectEvent implements IProguardKeeper {

    private String storeName;
    private String storeCode;

    public StoreSelectEvent() {
    }

    public StoreSelectEvent(String storeName, String storeCode) {
        this.storeName = storeName;
        this.storeCode = storeCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }
}
