package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

/** A hot word with its picture; hot marks the one that matches the keyword searched. */
public class Row implements IProguardKeeper {

    private String word;
    private String picUrl;
    private String link;
    private boolean hot;

    public String getWord() {
        return word;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getLink() {
        return link;
    }

    public boolean getHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }
}
