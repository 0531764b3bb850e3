/*
 * Event-bus event that carries a float scale; the one-argument constructor leaves scale at 0 until
 * it is assigned.
 */
package com.quarinex.kwmodelvideoandimage.model;

import com.quarinex.component.eventbus.KidEvent;

public class ScaleEvent extends KidEvent {

    public float scale;

    public ScaleEvent(int eventCode) {
        super(eventCode);
    }

    public ScaleEvent(int eventCode, float scale) {
        this(eventCode);
        this.scale = scale;
    }
}
