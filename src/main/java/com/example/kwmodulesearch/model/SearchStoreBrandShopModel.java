package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

/** The brand shop of the store a search matched: its logo and name. */
public class SearchStoreBrandShopModel implements IProguardKeeper {
    private String logoUrl;
    private String brandShopName;

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getBrandShopName() {
        return brandShopName;
    }
}
