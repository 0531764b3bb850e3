package com.example.kwmodulesearch.model;

import base.BaseEvent;

/**
 * Carries only a SKU id; nothing else is held.
 */
public class ExposeModel implements BaseEvent {
    private String skuid;

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }
}
