package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

/** The community product search's request, sent as JSON; stamped with the time it is sent (seconds). */
public class KwSocialebSearchProductRequestBean implements IProguardKeeper {
    private long currTime;

    public void setCurrTime(long currTime) {
        this.currTime = currTime;
    }
}
