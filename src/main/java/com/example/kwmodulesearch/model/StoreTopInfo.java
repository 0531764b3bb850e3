package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

/** The store the results are served from, shown at the top of the result page with a switch. */
public class StoreTopInfo implements IProguardKeeper {
    private String storeName;

    public String getStoreName() {
        return storeName;
    }
}
