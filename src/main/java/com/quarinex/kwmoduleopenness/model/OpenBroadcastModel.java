/*
 * A headline and the link it opens, both strings; the getters return them as stored, null when
 * absent.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 播报的一条
 */
public class OpenBroadcastModel implements IProguardKeeper {
    private String broadcastTitle;
    private String broadcastLink;

    public String getBroadcastTitle() {
        return broadcastTitle;
    }

    public String getBroadcastLink() {
        return broadcastLink;
    }
}
