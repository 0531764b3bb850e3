package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/** The CMS file of the online store's top navigation (…/998/onlinestore.json): its entries. */
public class KwStoreTopNavCmsModel implements IProguardKeeper {
    private List<KwStoreTopNavItemModel> data;

    public List<KwStoreTopNavItemModel> getData() {
        return data;
    }
}
