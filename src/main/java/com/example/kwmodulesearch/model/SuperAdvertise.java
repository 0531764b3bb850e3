package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

/** The result page's pull-down advert (the web page behind the list); its exposure carries _cntvalue. */
public class SuperAdvertise implements IProguardKeeper {
    private String _cntvalue;

    public String get_cntvalue() {
        return _cntvalue;
    }
}
