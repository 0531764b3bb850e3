/*
 * Carries two int fields and one String with paired accessors, and is Serializable so instances
 * can be written to Java object streams.
 */
package com.quarinex.kwmoduleopenness.model;

import java.io.Serializable;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing a
 * field changes it and stops older serialized forms from loading.
 */
public class OpennessPD_DetailList implements IProguardKeeper, Serializable {

    private int detailchannel;
    private String detailinfo;
    private int detailtype;

    public void setDetailchannel(int detailchannel) {
        this.detailchannel = detailchannel;
    }

    public int getDetailchannel() {
        return detailchannel;
    }

    public void setDetailinfo(String detailinfo) {
        this.detailinfo = detailinfo;
    }

    public String getDetailinfo() {
        return detailinfo;
    }

    public void setDetailtype(int detailtype) {
        this.detailtype = detailtype;
    }

    public int getDetailtype() {
        return detailtype;
    }
}
