package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

/** An entry of the online store's top navigation: its navigation id, title and whether it is the one shown. */
public class KwStoreTopNavItemModel implements IProguardKeeper {
    private String navid;
    private String title;
    private boolean select;

    public String getNavid() {
        return navid;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
