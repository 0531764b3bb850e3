/*
 * Event-bus event that carries a position, a count and a selected flag along with the event code
 * given to the KidEvent constructor.
 */
package com.quarinex.kwmodelvideoandimage.model;

import com.quarinex.component.eventbus.KidEvent;

public class IndexStateEvent extends KidEvent {

    public int position;
    public int count;
    public boolean selected;

    public IndexStateEvent(int eventCode, int position,int count,boolean selected) {
        super(eventCode);
        this.position = position;
        this.count = count;
        this.selected = selected;
    }
}
