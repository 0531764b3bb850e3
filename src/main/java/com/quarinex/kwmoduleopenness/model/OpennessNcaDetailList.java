/*
 * Holds two String values, option and attr_name, each with a getter and a setter; both start as
 * null, and nothing here checks or changes them.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

public class OpennessNcaDetailList implements IProguardKeeper {

    private String option;
    private String attr_name;

    public String getOption() {
        return option;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }
}
