/*
 * Stores two int fields and two String fields with paired accessors and no logic, and implements
 * Serializable so instances can be written to Java object streams.
 */
package com.quarinex.kwmoduleopenness.model;

import java.io.Serializable;

import com.quarinex.component.proguard.IProguardKeeper;

public class OpennessPD_PicList implements IProguardKeeper, Serializable {

    /**
     * index and pictype default to 0, and picsize and url default to null, when they are never
     * set.
     */
    private int index;
    private String picsize;
    private int pictype;
    private String url;

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setPicsize(String picsize) {
        this.picsize = picsize;
    }

    public String getPicsize() {
        return picsize;
    }

    public void setPictype(int pictype) {
        this.pictype = pictype;
    }

    public int getPictype() {
        return pictype;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
